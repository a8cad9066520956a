package com.ss.android.ugc.aweme.detail.list;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list's model: a request's first parameter is its query type (1 refresh, 4 load more),
 * which decides how handleData merges the page into mData; listeners hear of each answer.
 */
public abstract class BaseListModel<T, R> {
    public static final int REFRESH = 1;
    public static final int LOAD_MORE = 4;

    protected R mData;
    protected int mListQueryType = REFRESH;
    protected boolean mIsLoading;
    public List<NotifyListener> mNotifyListeners = new ArrayList<>();

    public interface NotifyListener {
        void onSuccess();

        void onFailed(Exception e);
    }

    public abstract boolean checkParams(Object... params);

    public abstract void handleData(R data);

    public abstract boolean isHasMore();

    public abstract void loadMoreList(Object... params);

    public abstract void refreshList(Object... params);

    public void addNotifyListener(NotifyListener listener) {
        mNotifyListeners.add(listener);
    }

    public R getData() {
        return mData;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    /** Sends a request unless one is loading or the parameters are refused. */
    public boolean sendRequest(Object... params) {
        if (mIsLoading || params.length == 0 || !checkParams(params)) {
            return false;
        }
        mIsLoading = true;
        mListQueryType = (Integer) params[0];
        if (mListQueryType == LOAD_MORE) {
            loadMoreList(params);
        } else {
            refreshList(params);
        }
        return true;
    }
}
