/*
 * Passes EpisodeListModel state to the list view once a request succeeds, choosing the view
 * callback by the model's mListQueryType. onFailed only forwards to the base presenter. onSuccess
 * reads the state that handleSearchEpisodes just updated, so it relies on the model having handled
 * the response before it runs.
 */
package com.ss.android.ugc.aweme.discover.ui.episode.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.presenter.ListView;
import com.ss.android.ugc.aweme.discover.presenter.SearchViewPresenter;
import com.ss.android.ugc.aweme.discover.ui.episode.model.EpisodeListModel;

public final class EpisodeListPresenter extends SearchViewPresenter<EpisodeListModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onFailed(Exception exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 89957).isSupported) {
            return;
        }
        super.onFailed(exception);
    }

    @Override
    public final void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89956).isSupported) {
            return;
        }
        // Does nothing when either the model or the view is missing, or when the query type is not
        // 1, 2 or 4.
        if (this.mModel != null && this.mView != null) {
            switch (this.mModel.mListQueryType) {
                case 1:
                    // For type 1, the empty view is shown only when the whole list is empty.
                    // Otherwise the view gets the full list together with hasMore.
                    if (this.mModel.isDataEmpty()) {
                        ((ListView) this.mView).showLoadEmpty();
                        return;
                    } else {
                        ((ListView) this.mView).onRefreshResult(this.mModel.getItems(), this.mModel.isHasMore());
                        return;
                    }
                case 2:
                    ((ListView) this.mView).onLoadLatestResult(this.mModel.getItems(), !this.mModel.isNewDataEmpty());
                    return;
                case 4:
                    ((ListView) this.mView).onLoadMoreResult(this.mModel.getItems(), this.mModel.isHasMore() && !this.mModel.isNewDataEmpty());
                    return;
            }
        }
    }
}
