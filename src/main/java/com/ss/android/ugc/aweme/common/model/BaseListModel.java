package com.ss.android.ugc.aweme.common.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list's model. A request's first parameter is its query type (1 refresh, 4 load more);
 * the page fetched on the task executor comes back through mHandler on the main thread, where
 * handleData merges it (or an Exception fails it) and the listeners hear of the answer.
 */
public abstract class BaseListModel<T, R> {
    public R mData;
    public int mListQueryType = 1;
    public boolean mIsLoading;
    public boolean mIsNewDataEmpty;
    public List<NotifyListener> mNotifyListeners = new ArrayList<>();

    public final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            onResult(msg.obj);
        }
    };

    /** The answer of a request; see BasePresenter, which listens to the model. */
    public interface NotifyListener {
        void onSuccess();

        void onFailed(Exception e);
    }

    public abstract List<T> getItems();

    public abstract void handleData(Object data);

    public abstract boolean isHasMore();

    public abstract void loadMoreList(Object... params);

    public abstract void refreshList(Object... params);

    public boolean checkParams(Object... params) {
        return true;
    }

    public void addNotifyListener(NotifyListener listener) {
        if (listener != null && !mNotifyListeners.contains(listener)) {
            mNotifyListeners.add(listener);
        }
    }

    public void removeNotifyListener(NotifyListener listener) {
        mNotifyListeners.remove(listener);
    }

    public R getData() {
        return mData;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public boolean isDataEmpty() {
        List<T> items = getItems();
        return items == null || items.isEmpty();
    }

    /** Sends a request unless one is loading or the parameters are refused. */
    public boolean sendRequest(Object... params) {
        if (mIsLoading || params == null || params.length == 0 || !checkParams(params)) {
            return false;
        }
        mIsLoading = true;
        mListQueryType = (Integer) params[0];
        if (mListQueryType == 4) {
            loadMoreList(params);
        } else {
            refreshList(params);
        }
        return true;
    }

    void onResult(Object result) {
        mIsLoading = false;
        if (result instanceof Exception) {
            for (NotifyListener listener : new ArrayList<>(mNotifyListeners)) {
                listener.onFailed((Exception) result);
            }
            return;
        }
        handleData(result);
        for (NotifyListener listener : new ArrayList<>(mNotifyListeners)) {
            listener.onSuccess();
        }
    }
}
