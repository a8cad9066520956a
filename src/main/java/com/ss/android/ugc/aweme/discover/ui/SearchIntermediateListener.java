/*
 * Touch listener for the search intermediate view that puts the search box into a resting state.
 * Any of these stops it before anything changes: a patch on the listener or on the fragment, a
 * null event, any action other than ACTION_DOWN, a null intermediateView, or a view that refuses
 * to dismiss the keyboard.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils;

public final class SearchIntermediateListener implements SearchIntermediateView.TouchEventListener {
    private final BaseDiscoveryAndSearchFragment fragment;

    SearchIntermediateListener(BaseDiscoveryAndSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onTouchEvent(MotionEvent motionEvent) {
        if (PatchProxy.proxy(new Object[]{motionEvent}, this, patchRedirect, false, 88930).isSupported) {
            return;
        }
        // Hide the keyboard when a press starts on the intermediate page, if it allows that.
        if (!PatchProxy.proxy(new Object[]{motionEvent}, fragment, BaseDiscoveryAndSearchFragment.patchRedirect, false, 88951).isSupported
                && motionEvent != null
                && motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN
                && fragment.intermediateView != null
                && fragment.intermediateView.canDismissKeyboardOnActionDown()) {
            // The cursor is hidden as well, so the field stops looking ready for typing;
            // ClearSearchClickListener turns it back on.
            KeyboardUtils.dismissKeyboard(fragment.searchInputView);
            fragment.searchInputView.setCursorVisible(false);
        }
    }
}
