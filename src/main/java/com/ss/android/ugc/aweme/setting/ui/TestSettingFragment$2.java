/*
 * Editor-action handler for the fragment's second input: the done or unspecified action calls
 * applySecondInput() and is consumed.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TestSettingFragment$2 implements TextView.OnEditorActionListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final TestSettingFragment fragment;

    TestSettingFragment$2(TestSettingFragment testSettingFragment) {
        this.fragment = testSettingFragment;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // A supported PatchProxy result is returned as it is, skipping the action check.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, i, keyEvent}, this, changeQuickRedirect, false, 167473);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        } else if (i != 6 && i != 0) {
            return false;
        } else {
            this.fragment.applySecondInput();
            return true;
        }
    }
}
