/*
 * Same cursor-based paging as the one-argument list, except that refreshList and loadMoreList pass
 * their arguments on to fetchList. refreshList fetches from cursor 0 and loadMoreList from the
 * cursor saved by the last page. handleData records each ElementPage's cursor and hasMore and then
 * replaces or appends items. A null or empty page resets the cursor, hasMore and items.
 */
package com.ss.android.ugc.aweme.miniapp.anchor.paging;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.model.BaseListModel;
import com.ss.android.ugc.aweme.miniapp.anchor.model.ElementPage;

import java.util.ArrayList;
import java.util.List;

public abstract class VarArgPagedList<E, R extends ElementPage<E>> extends BaseListModel<E, R> {
    public static ChangeQuickRedirect patchRedirect;
    private int cursor;
    private boolean hasMore = false;
    private List<E> items = new ArrayList();

    /**
     * The arguments arrive exactly as given to refreshList or loadMoreList, so the subclass
     * decides what they mean.
     */
    public abstract void fetchList(int cursor, Object... params);

    /**
     * Only exactly two arguments pass; null or any other count fails.
     */
    public boolean checkParams(Object... params) {
        return params != null && params.length == 2;
    }

    public List<E> getItems() {
        return this.items;
    }

    @Override
    public void handleData(R page) {
        ElementPage elementPage = (ElementPage) page;
        if (!PatchProxy.proxy(new Object[]{elementPage}, this, patchRedirect, false, 139234).isSupported) {
            // A null or empty page drops every loaded item and resets the cursor to 0 and hasMore
            // to false, even after earlier pages.
            if (elementPage == null || CollectionUtils.isEmpty(elementPage.getItems())) {
                clearData();
                return;
            }
            this.hasMore = elementPage.hasMore();
            this.cursor = elementPage.getCursor();
            // When mListQueryType is 1 the old items are cleared before adding; any other value
            // appends the page.
            if (this.mListQueryType == 1) {
                this.items.clear();
            }
            this.items.addAll(elementPage.getItems());
        }
    }

    private void clearData() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 139232).isSupported) {
            this.hasMore = false;
            this.cursor = 0;
            this.items.clear();
        }
    }

    @Override
    public boolean isHasMore() {
        return this.hasMore;
    }

    public void loadMoreList(Object... params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 139233).isSupported) {
            // Continues from the cursor of the last page handled; after a reset or before any
            // page, that cursor is 0.
            fetchList(this.cursor, params);
        }
    }

    public void refreshList(Object... params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 139235).isSupported) {
            fetchList(0, params);
        }
    }
}
