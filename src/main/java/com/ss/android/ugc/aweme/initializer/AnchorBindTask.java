/*
 * Starts a recommended-anchor request for one request id and records a bind event. bindRequest
 * reads the view model's live data, creating it if absent, and hands it with the request id to a
 * background load whose continuation runs on the UI thread. That live data is the same field that
 * CommerceAnchorServiceImpl.observeAnchor observes, so lists produced for it reach the observer
 * registered there. Three nested PatchProxy checks can each skip the rest of the body.
 */
package com.ss.android.ugc.aweme.initializer;

import androidx.lifecycle.MutableLiveData;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.app.event.EventBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.miniapp.anchor.AnchorApi;
import com.ss.android.ugc.aweme.miniapp.anchor.AnchorRequestCallable;
import com.ss.android.ugc.aweme.miniapp.anchor.AnchorResultContinuation;
import com.ss.android.ugc.aweme.miniapp.anchor.RecommendAnchorViewModel;
import com.ss.android.ugc.aweme.port.in.AnchorSession;

public final class AnchorBindTask implements AnchorSession {
    public static ChangeQuickRedirect redirector;
    /**
     * The view model whose recommendAnchors live data the request fills, shared with the observer
     * added by observeAnchor.
     */
    private final RecommendAnchorViewModel viewModel;
    private final String requestId;

    AnchorBindTask(RecommendAnchorViewModel viewModel, String requestId) {
        this.viewModel = viewModel;
        this.requestId = requestId;
    }

    public final void bindRequest() {
        Object[] objArr = new Object[0];
        if (PatchProxy.proxy(objArr, this, redirector, false, 127679).isSupported) {
            return;
        }
        RecommendAnchorViewModel recommendAnchorViewModel = this.viewModel;
        String requestId = this.requestId;
        // The checks run in order, first the service-level one and then the view-model one; if
        // either is supported, neither the load nor the event log runs.
        if (!PatchProxy.proxy(new Object[]{recommendAnchorViewModel, requestId}, null, CommerceAnchorServiceImpl.redirector, true, 127696).isSupported) {
            if (!PatchProxy.proxy(new Object[]{requestId}, recommendAnchorViewModel, RecommendAnchorViewModel.redirector, false, 139128).isSupported) {
                // The live data is created lazily, matching observeAnchor, so the continuation
                // always receives a non-null target even when no observer was registered first.
                if (recommendAnchorViewModel.recommendAnchors == null) {
                    recommendAnchorViewModel.recommendAnchors = new MutableLiveData();
                }
                MutableLiveData anchorList = recommendAnchorViewModel.recommendAnchors;
                // Loads the anchors in the background and delivers them on the UI thread.
                if (!PatchProxy.proxy(new Object[]{anchorList, requestId}, null, AnchorApi.redirector, true, 139055).isSupported) {
                    Task.callInBackground(new AnchorRequestCallable(requestId)).continueWith(new AnchorResultContinuation(anchorList, requestId), Task.UI_THREAD_EXECUTOR);
                }
                // The event is logged whenever the view-model check was not supported, even if the
                // AnchorApi check skipped the background load.
                EventLogger.onEvent("gc_bind_request",
                        EventBuilder.newBuilder().appendParam("params_for_special", "game_platform").appendParam("target_app_id", "2210").appendParam("request_id", requestId).params);
            }
        }
    }
}
