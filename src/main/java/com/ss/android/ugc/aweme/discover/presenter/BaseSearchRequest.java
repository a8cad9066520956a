package com.ss.android.ugc.aweme.discover.presenter;

import com.ss.android.ugc.aweme.search.model.SearchParams;

import java.util.concurrent.Callable;

/** A result tab's request, run on the task executor; cancel marks it called off. */
public abstract class BaseSearchRequest implements Callable<Object>, CancelListener {
    public SearchParams searchSession;
    public volatile boolean cancelled;

    @Override
    public void cancel() {
        cancelled = true;
    }
}
