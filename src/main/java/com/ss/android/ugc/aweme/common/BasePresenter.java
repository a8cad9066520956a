package com.ss.android.ugc.aweme.common;

import com.ss.android.ugc.aweme.common.model.BaseListModel;

/**
 * Joins a list model and its view: the presenter hears the model's loads (when it is a
 * BaseListModel.NotifyListener) and tells the view.
 */
public class BasePresenter<M extends BaseListModel, V> {
    public M mModel;
    public V mView;

    public void bindModel(M model) {
        mModel = model;
        if (model != null && this instanceof BaseListModel.NotifyListener) {
            model.addNotifyListener((BaseListModel.NotifyListener) this);
        }
    }

    public void bindView(V view) {
        mView = view;
    }

    public void unBindView() {
        mView = null;
    }

    /** Shows the loading state, then asks the model; false when the model refused. */
    public boolean sendRequest(Object... params) {
        if (mModel == null || !mModel.sendRequest(params)) {
            return false;
        }
        showLoading();
        return true;
    }

    public void showLoading() {
    }
}
