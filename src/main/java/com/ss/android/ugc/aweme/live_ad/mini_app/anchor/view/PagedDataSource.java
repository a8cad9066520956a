/*
 * Loader for paged lists that records in state which kind of load is running and dispatches it to
 * refresh or loadMore. state starts at 1. isEnd is read by ListPresenter together with
 * hasMoreData.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.display.AnchorUtils;

import java.util.List;

public abstract class PagedDataSource<T, K> extends BaseLoader<K> {
    public static ChangeQuickRedirect redirect;
    public boolean isEnd;
    public int state = 1;

    public abstract List<T> getItems();

    public abstract boolean hasMoreData();

    public abstract void refresh(Object... objArr);

    public abstract void loadMore(Object... objArr);

    public final boolean isEmpty() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 132716);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        return AnchorUtils.INSTANCE.isCollectionEmpty(getItems());
    }

    @Override
    public final boolean load(Object... objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, redirect, false, 132718);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        if (super.load(objArr)) {
            // With no items, every request is forced to a refresh. Otherwise objArr[0] must be an
            // Integer giving the state, and an empty array or another type throws.
            if (isEmpty()) {
                this.state = 1;
            } else {
                this.state = (Integer) objArr[0];
            }
            int i = this.state;
            if (i == 1) {
                refresh(objArr);
                return true;
            } else if (i != 4) {
                return true;
            } else {
                loadMore(objArr);
                return true;
            }
        }
        return false;
    }
}
