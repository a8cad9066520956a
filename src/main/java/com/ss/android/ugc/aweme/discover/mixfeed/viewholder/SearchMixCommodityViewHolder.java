/*
 * View holder whose content view is its whole itemView; it also exposes a public
 * SearchCommodityCard field, commodityCard, which nothing in it sets.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder;
import com.ss.android.ugc.aweme.discover.ui.SearchCommodityCard;

public class SearchMixCommodityViewHolder extends AbsSearchViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public SearchCommodityCard commodityCard;

    public SearchMixCommodityViewHolder(View view) {
        super(view);
    }

    @Override
    public final View getContentView() {
        return this.itemView;
    }
}
