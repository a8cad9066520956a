package com.ss.android.ugc.aweme.detail.presenter;

import com.ss.android.ugc.aweme.common.model.BaseListModel;

/** Hands a search list's items to the video detail pager: the model, and each item's video id. */
public abstract class BaseListPresenter<M extends BaseListModel, T> {
    protected M mModel;

    public void bindModel(M model) {
        mModel = model;
    }

    public M getModel() {
        return mModel;
    }

    public boolean sendRequest(Object... params) {
        return mModel != null && mModel.sendRequest(params);
    }

    public abstract String getAwemeIdInData(T item);
}
