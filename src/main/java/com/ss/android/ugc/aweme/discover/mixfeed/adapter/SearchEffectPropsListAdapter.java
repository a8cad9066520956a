/*
 * Binds search results to a list whose rows are all PropsOrPhotoTemplateViewHolder instances,
 * passing each row the current keyword and the photo-label flag. The load-more footer can be
 * turned off, and new data always resets the load-more state.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter;
import com.ss.android.ugc.aweme.discover.adapter.viewholder.PropsOrPhotoTemplateViewHolder;
import com.ss.android.ugc.aweme.search.SearchItem;

import java.util.List;

public class SearchEffectPropsListAdapter extends BaseAdapter<SearchItem> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed to every bind, so rows bound after a change see the new keyword while rows already
     * shown keep the old one until they are rebound.
     */
    public String searchKeyword = "";
    /**
     * When false, getLoadMoreHeight returns 0.
     */
    private final boolean showLoadMore;
    /**
     * Forwarded unchanged to each view holder's bind call.
     */
    private final boolean showPhotoLabel;

    /**
     * The default keeps the load-more footer and hides the photo label.
     */
    public SearchEffectPropsListAdapter() {
        this(true, false);
    }

    public SearchEffectPropsListAdapter(boolean showLoadMore, boolean showPhotoLabel) {
        this.showLoadMore = showLoadMore;
        this.showPhotoLabel = showPhotoLabel;
    }

    @Override
    public int getLoadMoreHeight(View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 86240);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (this.showLoadMore) {
            return super.getLoadMoreHeight(view);
        }
        return 0;
    }

    /**
     * The holder is cast without a check, which matches onCreateBasicViewHolder always building
     * PropsOrPhotoTemplateViewHolder.
     */
    public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(i)}, this, patchRedirect, false, 86237).isSupported) {
            return;
        }
        ((PropsOrPhotoTemplateViewHolder) viewHolder).bind(this.mItems.get(i), i, this.searchKeyword, this.showPhotoLabel);
    }

    /**
     * The view type is ignored; every row gets the same holder with its secondary view hidden.
     */
    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, patchRedirect, false, 86239);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        PropsOrPhotoTemplateViewHolder propsOrPhotoTemplateViewHolder = new PropsOrPhotoTemplateViewHolder(viewGroup);
        // The argument 8 matches View.GONE; a supported replacement skips the hiding here.
        if (!PatchProxy.proxy(new Object[]{8}, propsOrPhotoTemplateViewHolder, PropsOrPhotoTemplateViewHolder.patchRedirect, false, 83612).isSupported) {
            propsOrPhotoTemplateViewHolder.secondaryView.setVisibility(View.GONE);
        }
        return propsOrPhotoTemplateViewHolder;
    }

    @Override
    public void setData(List<SearchItem> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 86238).isSupported) {
            return;
        }
        super.setData(list);
        resetLoadMoreState();
    }
}
