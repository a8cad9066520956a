/*
 * Cursor-based paged list model for pages of elements. refreshList asks the subclass's fetchList
 * for cursor 0 and loadMoreList asks for the saved cursor. handleData takes the resulting
 * ElementPage, records its cursor and hasMore, and then either replaces or extends the items. For
 * example, a page with cursor 20 and hasMore true makes the next loadMoreList call fetchList(20).
 * A null or empty page resets everything.
 */
package com.ss.android.ugc.aweme.miniapp.anchor.paging;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.common.model.BaseListModel;
import com.ss.android.ugc.aweme.miniapp.anchor.model.ElementPage;

import java.util.ArrayList;
import java.util.List;

public abstract class OneArgPagedList<E, R extends ElementPage<E>> extends BaseListModel<E, R> {
    public static ChangeQuickRedirect patchRedirect;
    private int cursor;
    private boolean hasMore = false;
    private List<E> items = new ArrayList();

    /**
     * The subclass starts the request; its page is expected to come back through handleData.
     */
    public abstract void fetchList(int cursor);

    /**
     * Only exactly one argument passes; null or any other count fails. The load methods ignore
     * their arguments.
     */
    public boolean checkParams(Object... params) {
        return params != null && params.length == 1;
    }

    public List<E> getItems() {
        return this.items;
    }

    @Override
    public void handleData(R page) {
        ElementPage elementPage = (ElementPage) page;
        if (!PatchProxy.proxy(new Object[]{elementPage}, this, patchRedirect, false, 139230).isSupported) {
            // A null or empty page drops every loaded item and resets the cursor to 0 and hasMore
            // to false, even after earlier pages.
            if (elementPage == null || CollectionUtils.isEmpty(elementPage.getItems())) {
                clearData();
                return;
            }
            this.hasMore = elementPage.hasMore();
            this.cursor = elementPage.getCursor();
            // When mListQueryType is 1 the old items are cleared before adding; any other value
            // appends the page to the ones already held.
            if (this.mListQueryType == 1) {
                this.items.clear();
            }
            this.items.addAll(elementPage.getItems());
        }
    }

    private void clearData() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 139228).isSupported) {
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
        if (!PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 139229).isSupported) {
            fetchList(this.cursor);
        }
    }

    public void refreshList(Object... params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 139231).isSupported) {
            fetchList(0);
        }
    }
}
