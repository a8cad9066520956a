/*
 * Exposes a LiveListModel's data to code built on BaseListPresenter. It finds the aweme id for one
 * live search item and returns the model's aweme list and item list. Each getter falls back to a
 * fresh empty ArrayList when no model is attached.
 */
package com.ss.android.ugc.aweme.discover.ui.live;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.ar.AwemeGroupIds;
import com.ss.android.ugc.aweme.detail.presenter.BaseListPresenter;
import com.ss.android.ugc.aweme.discover.model.SearchLiveStruct;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.ArrayList;
import java.util.List;

public final class LiveDetailProvider extends BaseListPresenter<LiveListModel, SearchLiveStruct> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A null struct is not returned early: null is passed on to AwemeGroupIds.getAwemeId, and that
     * call decides the result.
     */
    public final String getAwemeIdInData(SearchLiveStruct searchLiveStruct) {
        Aweme aweme = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchLiveStruct}, this, changeQuickRedirect, false, 90122);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (searchLiveStruct != null) {
            aweme = searchLiveStruct.getLiveAweme();
        }
        return AwemeGroupIds.getAwemeId(aweme);
    }

    /**
     * Without a model, each call returns a new empty list, so anything added to it reaches no
     * model.
     */
    public final List<Aweme> getAwemeList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90123);
        if (result.isSupported) {
            return (List) result.result;
        } else if (this.mModel != null) {
            // LiveListModel builds this list on every call, starting with the awemes it was
            // constructed with and followed by the live awemes it has loaded.
            return this.mModel.getAwemeList();
        } else {
            return new ArrayList();
        }
    }

    public final List<SearchLiveStruct> getItems() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90124);
        if (result.isSupported) {
            return (List) result.result;
        } else if (this.mModel != null) {
            return this.mModel.getItems();
        } else {
            // This new list is separate from any model, so changes to it are not stored anywhere.
            return new ArrayList();
        }
    }
}
