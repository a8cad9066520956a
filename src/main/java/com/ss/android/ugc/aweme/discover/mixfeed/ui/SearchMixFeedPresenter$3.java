/*
 * Runnable that re-sends a mix-feed search when a given result is a SearchMixFeedResponse with a
 * non-null pendingTask. It reads the presenter's keyword, search id and entry source, and the
 * fragment's current page, filter option, extras and options at run time, not at construction.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.monitor.Analytics;
import com.ss.android.ugc.aweme.discover.model.SearchApiResult;
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedResponse;
import com.ss.android.ugc.aweme.discover.ui.SearchBaseFragment;

public final class SearchMixFeedPresenter$3 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    final SearchMixFeedPresenter this$0;
    final SearchApiResult val$result;

    SearchMixFeedPresenter$3(SearchMixFeedPresenter searchMixFeedPresenter, SearchApiResult searchApiResult) {
        this.this$0 = searchMixFeedPresenter;
        this.val$result = searchApiResult;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86862).isSupported) {
            return;
        }
        // Any other result type, or a null pendingTask, makes the run a no-op.
        if ((this.val$result instanceof SearchMixFeedResponse) && ((SearchMixFeedResponse) this.val$result).pendingTask != null) {
            SearchMixFeedPresenter searchMixFeedPresenter = this.this$0;
            // The request also needs the presenter's own PatchProxy check not to be supported, a
            // valid view and a non-null requester; if any fails, nothing is sent.
            if (!PatchProxy.proxy(new Object[0], searchMixFeedPresenter, SearchMixFeedPresenter.patchRedirect, false, 86876).isSupported && searchMixFeedPresenter.isViewValid() && searchMixFeedPresenter.requester != null) {
                // Records the same value 4 that sendRequest receives as its first argument.
                Analytics.record("result", 4);
                // fragment is cast to SearchBaseFragment only to read currentPage; the other
                // values come from the fragment's own getters.
                searchMixFeedPresenter.requester.sendRequest(4, searchMixFeedPresenter.keyword, 0, searchMixFeedPresenter.searchId, searchMixFeedPresenter.enterFrom, ((SearchBaseFragment) searchMixFeedPresenter.fragment).currentPage, searchMixFeedPresenter.fragment.getFilterOption(), searchMixFeedPresenter.fragment.getRequestExtras(), searchMixFeedPresenter.fragment.getRequestOptions());
            }
        }
    }
}
