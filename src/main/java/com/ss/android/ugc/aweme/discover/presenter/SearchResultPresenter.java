/*
 * Wraps list-model callbacks so that a successful refresh hands its data to a SearchResultCallback
 * given at construction. Failures and other query types go only to the parent presenter.
 */
package com.ss.android.ugc.aweme.discover.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.discover.ui.SearchResultCallback;

public final class SearchResultPresenter extends SearchViewPresenter<ListModel> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected SearchResultCallback callback;

    public SearchResultPresenter(SearchResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailed(Exception exc) {
        if (!PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 88722).isSupported) {
            super.onFailed(exc);
            if (this.mModel.mListQueryType != 1) {
            }
        }
    }

    @Override
    public final void onSuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88721).isSupported) {
            super.onSuccess();
            // Only query type 1 forwards data, via the model's getData(); a null callback is
            // skipped and load-more results stay with the parent presenter.
            switch (this.mModel.mListQueryType) {
                case 1:
                    if (this.callback != null) {
                        this.callback.showApiResult(this.mModel.getData());
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
