/*
 * Presenter that observes an AnchorListModel and drives an AnchorListView according to the model's
 * mListQueryType: 1 leads to refresh handling, 2 to load-latest and 4 to load-more, while other
 * values get no type-specific reaction. The load callbacks return early while the model or view is
 * unbound. Item insertions and deletions pass through to itemListener, which unBindView clears. On
 * a refresh success, the model's cursor is also handed to linkCallback.
 */
package com.ss.android.ugc.aweme.anchor;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.common.BasePresenter;
import com.ss.android.ugc.aweme.common.list.ListItemEvent;
import com.ss.android.ugc.aweme.common.list.ListItemListener;
import com.ss.android.ugc.aweme.common.list.ListObserver;

import java.util.Collection;
import java.util.List;

public final class AnchorListPresenter extends BasePresenter<AnchorListModel, AnchorListView>
    implements ListObserver {
  public static ChangeQuickRedirect patchRedirect = null;
  public LinkCallback linkCallback;
  public ListItemListener itemListener;

  public boolean onItemInsertedNew(ListItemEvent event) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, patchRedirect, false, 53120);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    return false;
  }

  public void onItemChanged(int position) {
    PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 53129);
  }

  public void onItemDeleted(int position) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patchRedirect, false, 53130).isSupported) {
      return;
    }
    // Forwarded only while a listener is set; once unBindView nulls it, deletions are dropped.
    if (this.itemListener != null) {
      this.itemListener.onItemDeleted(position);
    }
  }

  public void onItemInserted(List items, int position) {
    if (PatchProxy.proxy(new Object[]{items, Integer.valueOf(position)}, this, patchRedirect, false, 53126).isSupported) {
      return;
    }
    if (this.itemListener != null) {
      this.itemListener.onItemInserted(items, position);
    }
  }

  public void onItemDeletedNew(int position, String id) {
    PatchProxy.proxy(new Object[]{Integer.valueOf(position), id}, this, patchRedirect, false, 53122);
  }

  public void onFailed(Exception exception) {
    if (PatchProxy.proxy(new Object[]{exception}, this, patchRedirect, false, 53127).isSupported) {
      return;
    }
    // Both checks guard updateEmptyView, which dereferences the model and view without checking
    // them.
    if (this.mModel == null) {
      return;
    }
    if (this.mView == null) {
      return;
    }
    // Runs before the type switch, so the empty view is refreshed even for query types that get no
    // other reaction.
    this.updateEmptyView();
    int queryType = this.mModel.mListQueryType;
    if (queryType != 1) {
      if (queryType != 2) {
        if (queryType != 4) {
          return;
        }
        this.mView.showLoadMoreError(exception);
      } else {
        this.mView.showLoadLatestError(exception);
      }

    } else {
      this.mView.showRefreshError(exception);
    }

  }

  public void onSuccess() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53123).isSupported) {
      return;
    }
    if (this.mModel == null) {
      return;
    }
    if (this.mView == null) {
      return;
    }
    this.updateEmptyView();
    int queryType = this.mModel.mListQueryType;
    if (queryType != 1) {
      boolean noMore = false;
      if (queryType != 2) {
        if (queryType != 4) {
          return;
        }

        AnchorListView view = this.mView;
        List items = this.mModel.getItems();
        // hasMore is true only when the model reports more pages and the latest page was
        // non-empty. For example, isHasMore true with empty new data gives false, so the view is
        // told there is nothing more to load.
        boolean hasMore = noMore;
        if (this.mModel.isHasMore()) {
          hasMore = noMore;
          if (!this.mModel.isNewDataEmpty()) {
            hasMore = true;
          }
        }

        view.onLoadMoreResult(items, hasMore);
      } else {
        // Load-latest passes whether new data arrived, rather than the model's hasMore flag.
        this.mView.onLoadLatestResult(this.mModel.getItems(), !this.mModel.isNewDataEmpty());
      }

    } else {
      boolean isDataEmpty = false;
      AnchorListModel model = this.mModel;
      // Inlines the model's emptiness check: the redirect's answer is used when it handles the
      // call, otherwise a null or empty data collection counts as empty.
      PatchProxyResult result = PatchProxy.proxy(new Object[0], model, AnchorListModel.patchRedirect, false, 53220);
      if (result.isSupported) {
        isDataEmpty = (Boolean) result.result;
      } else {
        Collection data = (Collection) model.data;
        if (data == null || data.isEmpty()) {
          isDataEmpty = true;
        }
      }

      // An empty first page shows the load-empty state instead of handing the view an empty list.
      if (isDataEmpty) {
        this.mView.showLoadEmpty();
      } else {
        this.mView.onRefreshResult(this.mModel.getItems(), this.mModel.isHasMore());
      }

      String cursor = this.mModel.cursor;
      // Only refresh results forward the cursor, and only when it is non-empty.
      if (this.linkCallback != null && !TextUtils.isEmpty(cursor)) {
        this.linkCallback.onLinkReceived(cursor);
      }

    }
  }

  public void showLoading() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53121).isSupported) {
      return;
    }
    if (this.mModel == null) {
      return;
    }
    if (this.mView == null) {
      return;
    }
    // Unlike onSuccess and onFailed, this method does not update the empty view.
    int queryType = this.mModel.mListQueryType;
    if (queryType != 1) {
      if (queryType != 2) {
        if (queryType != 4) {
          return;
        }
        this.mView.showLoadMoreLoading();
      } else {
        this.mView.showLoadLatestLoading();
      }

    } else {
      this.mView.showLoading();
    }
  }

  @Override
  public void unBindView() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53131).isSupported) {
      return;
    }
    // Base unbinding runs first; clearing itemListener then stops later item events from reaching
    // it.
    super.unBindView();
    this.itemListener = null;
  }

  private void updateEmptyView() {
    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 53128).isSupported) {
      // Shows or hides based only on the model's empty field, whatever the query type.
      if (this.mModel.empty) {
        this.mView.showEmptyView();
      } else {
        this.mView.hideEmptyView();
      }
    }
  }
}
