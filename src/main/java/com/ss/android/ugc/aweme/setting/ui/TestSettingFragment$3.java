/*
 * Click handler that reports the click to ClickAgent and then calls the fragment's
 * applySecondInput(), the same step that the second input's done action in TestSettingFragment$2
 * triggers.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TestSettingFragment$3 implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final TestSettingFragment fragment;

    TestSettingFragment$3(TestSettingFragment testSettingFragment) {
        this.fragment = testSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        // When a patch handles the click, neither the ClickAgent report nor the submit runs.
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 167474).isSupported) {
            ClickAgent.onClick(view);
            this.fragment.applySecondInput();
        }
    }
}
