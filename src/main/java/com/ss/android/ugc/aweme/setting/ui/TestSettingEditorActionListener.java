/*
 * Editor-action handler that submits the given TestSettingFragment's input through applyInput()
 * and tells the TextView whether it consumed the action.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 输入框完成编辑（actionId 为 6 或 0）时提交输入
 */
public final class TestSettingEditorActionListener implements TextView.OnEditorActionListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final TestSettingFragment fragment;

    TestSettingEditorActionListener(TestSettingFragment testSettingFragment) {
        this.fragment = testSettingFragment;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // A supported PatchProxy result supplies the return value directly, checked first for this
        // listener and then for the fragment-level action.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{textView, i, keyEvent}, this, changeQuickRedirect, false, 167451);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        TestSettingFragment testSettingFragment = this.fragment;
        PatchProxyResult fragmentProxy = PatchProxy.proxy(new Object[]{textView, i, keyEvent}, testSettingFragment, TestSettingFragment.changeQuickRedirect, false, 167530);
        if (fragmentProxy.isSupported) {
            return (Boolean) fragmentProxy.result;
        }
        // 6 and 0 are EditorInfo.IME_ACTION_DONE and IME_ACTION_UNSPECIFIED. Any other action,
        // such as 5 for next, returns false so the platform's default handling still runs.
        if (i != 6 && i != 0) {
            return false;
        }
        testSettingFragment.applyInput();
        return true;
    }
}
