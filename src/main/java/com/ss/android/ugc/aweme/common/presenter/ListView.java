package com.ss.android.ugc.aweme.common.presenter;

import com.ss.android.ugc.aweme.common.BaseView;

import java.util.List;

/** A list screen: it shows each page that its presenter's model answers, or the failure. */
public interface ListView<T> extends BaseView {
    void onRefreshResult(List<T> list, boolean hasMore);

    void onLoadMoreResult(List<T> list, boolean hasMore);

    /** Newer items came in at the head of the list; hasNew tells whether there were any. */
    void onLoadLatestResult(List<T> list, boolean hasNew);

    /** A refresh found nothing. */
    void showLoadEmpty();

    void onRefreshError(Exception e);

    void onLoadMoreError(Exception e);
}
