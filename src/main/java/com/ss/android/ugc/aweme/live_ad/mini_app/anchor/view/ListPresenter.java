/*
 * Presenter for a paged list that maps the data source's state to LoadView calls at each phase.
 * State 1 is a refresh of the first page, 4 is a load of the next page, and 2 shows nothing. Every
 * callback does nothing while the loader or the view is null. startLoad calls onLoadStarted only
 * after PagedDataSource.load has set state, so each phase reads the state of the request in
 * progress.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListPresenter<T extends PagedDataSource> extends BasePresenter<T, LoadView> implements LoadCallback {
    public static ChangeQuickRedirect redirect;
    public ResultHolder holder;

    @Override
    public final void reset() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 132729).isSupported) {
            super.reset();
            this.holder = null;
        }
    }

    @Override
    public final void onLoadStarted() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 132722).isSupported && this.loader != null && this.view != null) {
            // For example, load(4) on a source that already has items sets state 4, so this shows
            // load-more progress; on an empty source the state is forced to 1.
            int state = ((PagedDataSource) this.loader).state;
            if (state == 1) {
                this.view.showRefreshStart();
            } else if (state == 2) {
            } else {
                if (state != 4) {
                    return;
                }
                this.view.showLoadMoreStart();
            }
        }
    }

    @Override
    public final void onError(Exception exception) {
        if (!PatchProxy.proxy(new Object[]{exception}, this, redirect, false, 132726).isSupported && this.loader != null && this.view != null) {
            int state = ((PagedDataSource) this.loader).state;
            // Errors in any state other than 1 or 4 are not shown.
            if (state == 1) {
                this.view.showFirstError(exception);
            } else if (state != 4) {
            } else {
                this.view.showMoreError(exception);
            }
        }
    }

    @Override
    public final void onSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, redirect, false, 132723).isSupported && this.loader != null) {
            if (this.view != null) {
                int state = ((PagedDataSource) this.loader).state;
                if (state != 1) {
                    if (state != 2) {
                        if (state != 4) {
                            return;
                        }
                        LoadView loadView = this.view;
                        List items = ((PagedDataSource) this.loader).getItems();
                        boolean hasMore = false;
                        // A next page reports more data only when the source says so and isEnd is
                        // false; for example, hasMoreData true with isEnd true gives false. The
                        // first page passes hasMoreData alone.
                        if (((PagedDataSource) this.loader).hasMoreData() && !((PagedDataSource) this.loader).isEnd) {
                            hasMore = true;
                        }
                        loadView.showMorePage(items, hasMore);
                        return;
                    }
                    ((PagedDataSource) this.loader).getItems();
                } else if (((PagedDataSource) this.loader).isEmpty()) {
                    // An empty first page shows the empty state instead of a list.
                    this.view.showEmpty();
                } else {
                    this.view.showFirstPage(((PagedDataSource) this.loader).getItems(), ((PagedDataSource) this.loader).hasMoreData());
                }
            }
        }
    }
}
