/*
 * Shows challenge search results. Creating a row builds a SearchChallengeViewHolder marked as
 * entered from "search_result". Binding a row first builds its logging parameters from the current
 * mob sequence and the item's log pb. It then binds the item with the keyword and reports the
 * position to the load-more helper. Replacing the data resets the helper first, and every method
 * defers to a PatchProxy patch when one is supported.
 */
package com.ss.android.ugc.aweme.discover.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.discover.mob.ISearchContext;
import com.ss.android.ugc.aweme.discover.model.SearchChallenge;
import com.ss.android.ugc.aweme.feed.LogPbManager;
import com.ss.android.ugc.aweme.feed.model.LogPbBean;
import com.ss.android.ugc.aweme.search.common.SearchConfig;
import com.ss.android.ugc.aweme.search.model.SearchParams;
import com.ss.android.ugc.aweme.search.param.MobParamSequence;
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder;
import com.ss.android.ugc.aweme.search.service.SearchServiceProvider;

import java.util.List;

public class SearchChallengeAdapter extends SearchBaseAdapter<SearchChallenge> {
    public static ChangeQuickRedirect challengePatchRedirect;

    public final RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup viewGroup, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(viewType)}, this, challengePatchRedirect, false, 83317);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // The holder is created with the tab label, and enterFrom is set on it before the holder
        // is returned.
        SearchChallengeViewHolder viewHolder = SearchChallengeViewHolder.create(viewGroup, null, "chanllenge_tab");
        viewHolder.enterFrom = "search_result";
        return viewHolder;
    }

    @Override
    public final void onBindBasicViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(position)}, this, challengePatchRedirect, false, 83314).isSupported) {
            return;
        }
        // The cast relies on basic rows always being created by onCreateBasicViewHolder above.
        SearchChallengeViewHolder searchChallengeViewHolder = (SearchChallengeViewHolder) viewHolder;
        SearchChallenge searchChallenge = this.mItems.get(position);
        // Mob parameters for this item; a hotfix patch may supply them instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{searchChallenge, Integer.valueOf(position)}, this, challengePatchRedirect, false, 83316);
        SearchParamBuilder mobParams;
        if (result.isSupported) {
            mobParams = (SearchParamBuilder) result.result;
        } else {
            // When there is no current sequence, the search and request ids stay "" and the index
            // stays 0.
            MobParamSequence sequence = SearchServiceProvider.getSearchMobService().getCurrentSequence();
            String searchId = "";
            String requestId = searchId;
            int index = 0;
            if (sequence != null) {
                searchId = sequence.getInfo().searchId;
                requestId = sequence.getInfo().requestId;
                index = sequence.getIndex();
            }
            LogPbBean logPbBean = searchChallenge.logPbBean;
            // An item without a log pb gets a bean with an empty impression id, so getImprId and
            // setLogPb below never see null.
            if (logPbBean == null) {
                logPbBean = new LogPbBean();
                logPbBean.setImprId("");
            }
            String imprId = logPbBean.getImprId();
            // Looks up the stored log pb for this impression id in the shared LogPbManager and
            // turns it into the string form.
            String logPb = LogPbManager.getInstance().toLogPbString(LogPbManager.getInstance().getLogPb(imprId));
            String searchSource = ISearchContext.Tab.SearchContextSource.getName(2);
            String searchKind = ISearchContext.SearchContextKind.getName(2);
            // Rank is the adapter position, so the third result gets rank 2, while the search
            // position is always 2.
            mobParams = SearchParamBuilder.Companion.create().setEnterFrom("search_result").setSearchFlag(false).setSearchId(searchId).setImplId(imprId).setLogPbStr(logPb).setLogPb(logPbBean).setSearchIndex(index).setRank(position).setRequestId(requestId).setSearchPosition(2).setSearchType(searchSource).setSearchLabel(searchKind);
        }
        searchChallengeViewHolder.bindMobParams(mobParams);
        // Reads the same item again from mItems and passes it with the adapter's keyword.
        searchChallengeViewHolder.bind(this.mItems.get(position), this.keyword);
        // Reports the bound position and the item count without headers, once the holder is fully
        // bound.
        this.loadMoreHelper.onItemBound(position, getBasicItemCount());
    }

    @Override
    public void setData(List<SearchChallenge> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, challengePatchRedirect, false, 83315).isSupported) {
            return;
        }
        // Reset runs before the new list is stored, so no progress from the old list carries over
        // to the new one.
        this.loadMoreHelper.reset();
        super.setData(list);
    }

    public SearchChallengeAdapter(SearchParams searchParams, String keyword, SearchConfig searchConfig) {
        super(searchParams, keyword, searchConfig);
    }
}
