/*
 * Base for search-result list adapters that holds the query keyword, the search params and a
 * load-more helper. The constructor builds the helper from the integer AB setting
 * "common_search_load_more_remains" (0 when unset) and the given search config. Subclasses bind
 * their items and report each bind to that helper. Each method first offers the call to PatchProxy
 * and returns the patch's result when the proxy reports it supported.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.abmock.ABManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.base.widget.RecyclerHeaderViewAdapter;
import com.ss.android.ugc.aweme.discover.abtest.SearchLoadMoreRemains;
import com.ss.android.ugc.aweme.search.common.SearchConfig;
import com.ss.android.ugc.aweme.search.common.SearchLoadMoreHelper;
import com.ss.android.ugc.aweme.search.model.SearchParams;

public abstract class SearchBaseAdapter<T> extends RecyclerHeaderViewAdapter<T> {
    /**
     * Redirect handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect searchPatchRedirect;

    /**
     * Query text that subclasses pass to view holders when binding.
     */
    public String keyword;

    /**
     * Protected so subclasses can report bound positions to it and reset it when their data
     * changes.
     */
    protected SearchLoadMoreHelper loadMoreHelper;
    public SearchParams searchModel;

    public int getLoadMoreHeight(View view) {
        // Robust hotfix hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, searchPatchRedirect, false, 83287);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Converts 45 dp to pixels for the view's display; at density 2.0 that is 90 px, and the
        // int cast drops any fraction.
        return (int) UIUtils.dip2Px(view.getContext(), 45.0f);
    }

    @Override
    public void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(position)}, this, searchPatchRedirect, false, 83286).isSupported) {
            return;
        }
        // With no patch, binding falls through unchanged to the header adapter.
        super.onBindBasicViewHolder(viewHolder, position);
    }

    public SearchBaseAdapter(SearchParams searchParams, String keyword, SearchConfig searchConfig) {
        this.keyword = keyword;
        this.searchModel = searchParams;
        this.loadMoreHelper = new SearchLoadMoreHelper(ABManager.getInstance().getIntValue(SearchLoadMoreRemains.class, "common_search_load_more_remains", 0), searchConfig);
    }

    /**
     * Package-private constructor that leaves keyword, searchModel and loadMoreHelper null.
     */
    SearchBaseAdapter() {
    }
}
