/*
 * Keeps the paged list of saved addresses. refreshList fetches from cursor 0, and loadMoreList
 * fetches from the cursor stored by the last non-empty page. Both go through loadPage, which
 * commits a fetch of 20 entries to TaskExecutor with mHandler. handleData folds each
 * AddressListResponse into addressList, cursor and hasMore, and mListQueryType decides whether the
 * list is replaced or extended.
 */
package com.ss.android.ugc.aweme.miniapp.address;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.common.model.BaseListModel;
import com.ss.android.ugc.aweme.miniapp_api.model.AddressInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AddressListModel extends BaseListModel<AddressInfo, AddressListResponse> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Returned directly by getItems, so callers see the later changes handleData makes.
     */
    private List<AddressInfo> addressList = new ArrayList();
    /**
     * Server cursor for the next page. An empty response during load-more leaves it unchanged.
     */
    private int cursor;
    private boolean hasMore = false;

    private void loadPage(final int startCursor) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(startCursor)}, this, patchRedirect, false, 138971).isSupported) {
            TaskExecutor.getInstance().commit(this.mHandler, new Callable<Object>() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final Object call() throws Exception {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 138968);
                    if (result.isSupported) {
                        return result.result;
                    }
                    // For example, a refresh whose response has cursor 20 and hasMore true stores
                    // 20, so the next loadMoreList asks for cursor 20.
                    return AddressApi.fetchAddressList(startCursor, 20);
                }
            }, 0);
        }
    }

    /**
     * Accepts exactly one parameter and rejects a null array; the value itself is not inspected.
     */
    public final boolean checkParams(Object... params) {
        if (params == null || params.length != 1) {
            return false;
        }
        return true;
    }

    public final List<AddressInfo> getItems() {
        return this.addressList;
    }

    @Override
    public final void handleData(AddressListResponse addressListResponse) {
        if (!PatchProxy.proxy(new Object[]{addressListResponse}, this, patchRedirect, false, 138972).isSupported) {
            // A null or empty response means no more pages. On refresh the cursor goes back to 0
            // and the list is cleared; during load-more the loaded items are kept.
            if (addressListResponse == null || CollectionUtils.isEmpty(addressListResponse.addressInfoList)) {
                if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 138969).isSupported) {
                    this.hasMore = false;
                    if (this.mListQueryType == 1) {
                        this.cursor = 0;
                        this.addressList.clear();
                    }
                }
            } else {
                // hasMore and cursor are taken from the server for every non-empty page, whichever
                // query type that page answered.
                this.hasMore = addressListResponse.hasMore;
                this.cursor = addressListResponse.cursor;
                if (this.mListQueryType == 1) {
                    this.addressList.clear();
                }
                this.addressList.addAll(addressListResponse.addressInfoList);
            }
        }
    }

    @Override
    public final boolean isHasMore() {
        return this.hasMore;
    }

    /**
     * Uses the stored cursor, so calling it before any non-empty page has arrived starts from 0.
     */
    public final void loadMoreList(Object... params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 138970).isSupported) {
            loadPage(this.cursor);
        }
    }

    public final void refreshList(Object... params) {
        if (!PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 138973).isSupported) {
            loadPage(0);
        }
    }
}
