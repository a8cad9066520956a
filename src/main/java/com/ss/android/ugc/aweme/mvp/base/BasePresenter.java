package com.ss.android.ugc.aweme.mvp.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A presenter whose requests run on TaskExecutor: each result (or the exception its request threw)
 * comes back on the main thread through mHandler and goes to the bound view.
 */
public abstract class BasePresenter<T> implements Handler.Callback {
    protected final Handler mHandler = new Handler(Looper.getMainLooper(), this);
    protected View<T> mView;

    public void bindView(View<T> view) {
        mView = view;
    }

    public void unBindView() {
        mView = null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean handleMessage(Message msg) {
        if (mView == null) {
            return true;
        }
        if (msg.obj instanceof Exception) {
            mView.onFailed((Exception) msg.obj);
        } else {
            mView.onSuccess((T) msg.obj);
        }
        return true;
    }

    /** The view side: the loaded data, or why it failed. */
    public interface View<T> {
        void onSuccess(T data);

        void onFailed(Exception e);
    }
}
