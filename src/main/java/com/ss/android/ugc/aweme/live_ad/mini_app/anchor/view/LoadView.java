/*
 * Display side of the paged list: progress, first and next pages, the empty state and errors.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view;

import java.util.List;

public interface LoadView<T> extends PresenterView {
    void showEmpty();

    void showFirstError(Exception exception);

    void showFirstPage(List<T> list, boolean hasMore);

    void showLoadMoreStart();

    void showMoreError(Exception exception);

    void showMorePage(List<T> list, boolean hasMore);

    void showRefreshStart();
}
