package com.ss.android.ugc.aweme.detail.list;

/** Drives a list model: hands on requests and names the items by id. */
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
