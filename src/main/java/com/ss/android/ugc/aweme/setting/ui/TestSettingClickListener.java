/*
 * Click handler that reports the click to ClickAgent and then has the given TestSettingFragment
 * submit its input through applyInput().
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 点击时提交输入
 */
public final class TestSettingClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final TestSettingFragment fragment;

    TestSettingClickListener(TestSettingFragment testSettingFragment) {
        this.fragment = testSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 167452).isSupported) {
            ClickAgent.onClick(view);
            TestSettingFragment testSettingFragment = this.fragment;
            // This guard is checked on the fragment instance, so a patch there can take over
            // applyInput() for this click.
            if (!PatchProxy.proxy(new Object[]{view}, testSettingFragment, TestSettingFragment.changeQuickRedirect, false, 167564).isSupported) {
                testSettingFragment.applyInput();
            }
        }
    }
}
