/*
 * Implements every ForwardCallback method with an empty body. It can be passed wherever a callback
 * is required but binding, lifecycle and page events should have no effect.
 */
package com.ss.android.ugc.aweme.forward.presenter;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.forward.contract.ForwardContract;

public final class NoOpForwardCallback implements ForwardContract.ForwardCallback {

    @Override
    public final void bindAweme(Aweme aweme, String eventType, String enterFrom) {
    }

    @Override
    public final void onAttach() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void onPageHide() {
    }

    @Override
    public final void onPageShow() {
    }
}
