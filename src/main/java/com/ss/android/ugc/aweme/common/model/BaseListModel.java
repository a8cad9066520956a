package com.ss.android.ugc.aweme.common.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged list's model: a request's first parameter is its query type (1 refresh, 4 load more),
 * kept in mListQueryType for handleData. Pages arrive on mHandler (from TaskExecutor): an
 * exception tells the listeners onFailed, anything else goes to handleData and then onSuccess.
 */
public abstract class BaseListModel<T, R> {
    public interface NotifyListener {
        void onSuccess();

        void onFailed(Exception e);
    }

    public R mData;
    public int mListQueryType = 1;
    public boolean mIsLoading;
    public boolean mIsNewDataEmpty;
    public final List<NotifyListener> mNotifyListeners = new ArrayList<>();
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleMsg(msg);
        }
    };

    public abstract boolean checkParams(Object... params);

    /** Takes an answer: by default it becomes the model's data. */
    public void handleData(R data) {
        mData = data;
    }

    public abstract boolean isHasMore();

    public abstract void loadMoreList(Object... params);

    public abstract void refreshList(Object... params);

    public List<T> getItems() {
        return null;
    }

    public R getData() {
        return mData;
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    public boolean isNewDataEmpty() {
        return mIsNewDataEmpty;
    }

    public void addNotifyListener(NotifyListener listener) {
        if (listener != null && !mNotifyListeners.contains(listener)) {
            mNotifyListeners.add(listener);
        }
    }

    public void removeNotifyListener(NotifyListener listener) {
        mNotifyListeners.remove(listener);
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

    @SuppressWarnings("unchecked")
    protected void handleMsg(Message msg) {
        mIsLoading = false;
        if (msg.obj instanceof Exception) {
            for (NotifyListener listener : new ArrayList<>(mNotifyListeners)) {
                listener.onFailed((Exception) msg.obj);
            }
            return;
        }
        handleData((R) msg.obj);
        for (NotifyListener listener : new ArrayList<>(mNotifyListeners)) {
            listener.onSuccess();
        }
    }
}
