/*
 * Adds empty-state handling to live search on top of SearchViewPresenter. Each handler runs the
 * base handler first and then shows the view's empty state if the model holds no data: on failure
 * only for a LiveModel.LiveLoadException, and on success only for query type 4. Both handlers
 * expect mModel and mView to be set.
 */
package com.ss.android.ugc.aweme.discover.ui.live;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.mvp.ListView;
import com.ss.android.ugc.aweme.discover.presenter.SearchViewPresenter;

public final class LiveListPresenter extends SearchViewPresenter<LiveModel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onFailed(Exception exception) {
        if (PatchProxy.proxy(new Object[]{exception}, this, changeQuickRedirect, false, 90085).isSupported) {
            return;
        }
        super.onFailed(exception);
        // For a LiveListModel, isDataEmpty is false whenever awemes were passed in, so the empty
        // view then stays hidden.
        if ((exception instanceof LiveModel.LiveLoadException) && this.mModel.isDataEmpty()) {
            ((ListView) this.mView).showLoadEmpty();
        }
    }

    @Override
    public final void onSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90084).isSupported) {
            return;
        }
        super.onSuccess();
        // Only type 4 is checked here. Other query types rely on the base onSuccess for their
        // empty state.
        if (this.mModel.mListQueryType == 4 && this.mModel.isDataEmpty()) {
            ((ListView) this.mView).showLoadEmpty();
        }
    }
}
