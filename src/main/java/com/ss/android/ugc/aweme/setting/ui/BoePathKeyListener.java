/*
 * Listens for keys on the fragment's path input and applies the entered path through the fragment
 * when the back key is released. Redirect checks run first, on this listener and then on the
 * fragment. Either check may return the result itself and skip the handling.
 */
package com.ss.android.ugc.aweme.setting.ui;

import android.view.KeyEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class BoePathKeyListener implements View.OnKeyListener {

    private final TestSettingFragment fragment;

    public static ChangeQuickRedirect patchRedirect;

    BoePathKeyListener(TestSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, Integer.valueOf(keyCode), event}, this, patchRedirect, false, 167467);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{view, Integer.valueOf(keyCode), event}, fragment, TestSettingFragment.patchRedirect, false, 167526);
        if (fragmentResult.isSupported) {
            return (Boolean) fragmentResult.result;
        }
        // Back key leaves the input and applies the entered path
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // Clearing the focus listener first stops a later focus loss from firing it after the
            // path has been applied.
            fragment.boePathBypassInput.setOnFocusChangeListener(null);
            fragment.applyBoePathBypass();
        }
        // Returning false leaves every key event unconsumed, so back still reaches its default
        // handling.
        return false;
    }
}
