package com.ss.android.ugc.aweme.common.presenter;

import com.ss.android.ugc.aweme.common.BaseView;
import com.ss.android.ugc.aweme.common.model.BaseListModel;

/**
 * Joins a list model to its view: requests go to the model, and each answer of the model reaches
 * a ListView as a refreshed or a further page (query type 1 or 4), or as that page's failure.
 */
public class BasePresenter<T extends BaseListModel> implements BaseListModel.NotifyListener {
    public T mModel;
    public BaseView mView;

    public void bindModel(T model) {
        if (mModel != null) {
            mModel.removeNotifyListener(this);
        }
        mModel = model;
        if (model != null) {
            model.addNotifyListener(this);
        }
    }

    public T getModel() {
        return mModel;
    }

    public void unBindModel() {
        if (mModel != null) {
            mModel.removeNotifyListener(this);
            mModel = null;
        }
    }

    public void bindView(BaseView view) {
        mView = view;
    }

    public void unBindView() {
        mView = null;
    }

    public boolean sendRequest(Object... params) {
        return mModel != null && mModel.sendRequest(params);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess() {
        if (mModel == null || !(mView instanceof ListView)) {
            return;
        }
        ListView<Object> view = (ListView<Object>) mView;
        if (mModel.mListQueryType == 4) {
            view.onLoadMoreResult(mModel.getItems(), mModel.isHasMore());
        } else {
            view.onRefreshResult(mModel.getItems(), mModel.isHasMore());
        }
    }

    @Override
    public void onFailed(Exception e) {
        if (mModel == null || !(mView instanceof ListView)) {
            return;
        }
        if (mModel.mListQueryType == 4) {
            ((ListView<?>) mView).onLoadMoreError(e);
        } else {
            ((ListView<?>) mView).onRefreshError(e);
        }
    }
}
