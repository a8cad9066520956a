package com.ss.android.ugc.aweme.common.mvp;

/** A list page as its MVP presenters see it: the list view that can also show its empty state. */
public interface ListView<T> extends com.ss.android.ugc.aweme.common.presenter.ListView<T> {
}
