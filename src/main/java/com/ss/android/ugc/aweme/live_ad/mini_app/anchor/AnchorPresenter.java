/*
 * Routes a paged loader's callbacks to the anchor view, choosing what to show from the loader's
 * state. State 1 drives the first-page (refresh) calls and state 4 the load-more calls, while any
 * other state shows nothing. onSuccess and onError first run syncState, which toggles the loading
 * indicator from the loader's hasMore flag. Each callback does nothing while either the loader or
 * the view is null.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.BasePresenter;
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.LoadCallback;
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.ResultHolder;

import java.util.Collection;
import java.util.List;

public final class AnchorPresenter extends BasePresenter<AnchorStampPresenter, AnchorView> implements LoadCallback {
    public static ChangeQuickRedirect patchRedirect;
    private ResultHolder anchorView;

    @Override
    public final void reset() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 132551).isSupported) {
            return;
        }
        super.reset();
        this.anchorView = null;
    }

    @Override
    public final void onLoadStarted() {
        // Only states 1 and 4 have a start indicator to show.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 132543).isSupported || this.loader == null || this.view == null) {
            return;
        }
        switch (this.loader.state) {
            case 1:
                this.view.showRefreshStart();
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                this.view.showLoadMoreStart();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSuccess() {
        boolean z = false;
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 132544).isSupported || this.loader == null || this.view == null) {
            return;
        }
        syncState();
        switch (this.loader.state) {
            case 1:
                // The emptiness check can be answered by the patch proxy; otherwise a null or
                // empty modules collection counts as empty, and the empty view is shown instead of
                // a page.
                AnchorStampPresenter anchorStampPresenter = this.loader;
                PatchProxyResult emptyResult = PatchProxy.proxy(new Object[0], anchorStampPresenter, AnchorStampPresenter.patchRedirect, false, 132613);
                if (emptyResult.isSupported) {
                    z = (Boolean) emptyResult.result;
                } else {
                    Collection module = (Collection) anchorStampPresenter.modules;
                    if (module == null || module.isEmpty()) {
                        z = true;
                    }
                }
                if (z) {
                    this.view.showEmpty();
                    return;
                }
                AnchorView anchorView2 = this.view;
                List items = this.loader.getItems();
                anchorView2.showFirstPage(items, this.loader.hasMoreData());
                return;
            case 2:
                this.loader.getItems();
                return;
            case 3:
                return;
            case 4:
                AnchorView anchorView3 = this.view;
                List items2 = this.loader.getItems();
                // More pages are offered only when the loader reports more data and its end flag
                // is not set, e.g. hasMoreData true with isEnd true gives false.
                if ((this.loader.hasMoreData()) && !this.loader.isEnd) {
                    z = true;
                }
                anchorView3.showMorePage(items2, z);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onError(Exception exc) {
        // Errors split the same way: state 1 reports a first-page error and state 4 a load-more
        // error.
        if (PatchProxy.proxy(new Object[]{exc}, this, patchRedirect, false, 132548).isSupported || this.loader == null || this.view == null) {
            return;
        }
        syncState();
        switch (this.loader.state) {
            case 1:
                this.view.showFirstError(exc);
                return;
            case 2:
                return;
            case 3:
                return;
            case 4:
                this.view.showMoreError(exc);
                return;
            default:
                return;
        }
    }

    /**
     * Shows the loading indicator when hasMore is false and hides it when true. It reads loader
     * and view without null checks, so callers must have checked both first, as onSuccess and
     * onError do.
     */
    private void syncState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 132549).isSupported) {
            return;
        }
        if (this.loader.hasMore) {
            this.view.hideLoading();
        } else {
            this.view.showLoading();
        }
    }
}
