/*
 * Touch listener on the search bar that calls the fragment's onSearchBarTouchUp, passing the
 * touched view, when a touch ends with ACTION_UP.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SearchTouchListener implements OnTouchListener {
    private final BaseDiscoveryAndSearchFragment fragment;

    SearchTouchListener(BaseDiscoveryAndSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, event}, this, patchRedirect, false, 88929);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A patch on the fragment can supply the whole return value, and then onSearchBarTouchUp
        // is skipped.
        PatchProxyResult fragmentResult = PatchProxy.proxy(new Object[]{view, event}, fragment, BaseDiscoveryAndSearchFragment.patchRedirect, false, 88938);
        if (fragmentResult.isSupported) {
            return (Boolean) fragmentResult.result;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.onSearchBarTouchUp(view);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling, including
        // a following click, still runs.
        return false;
    }
}
