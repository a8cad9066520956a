/*
 * View holder that wraps its item view in a SearchPoiCard and reports that card's view as the
 * content view. The simplified flag goes to the card and also hides the poi_address view; the
 * card's title, when present, gets the title font.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import android.content.Context;
import android.view.View;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.ui.widget.util.FontTypes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder;
import com.ss.android.ugc.aweme.discover.ui.SearchPoiCard;

public class SearchMixPoiViewHolder extends AbsSearchViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    public SearchPoiCard poiCard;

    public SearchMixPoiViewHolder(View view, Context context, boolean simplified) {
        super(view);
        this.poiCard = new SearchPoiCard(view, context, simplified);
        if (simplified) {
            UIUtils.setViewVisibility(view.findViewById(R.id.poi_address), 8);
        }
        // titleView can be null, so the font is set only when the card has one.
        if (this.poiCard.titleView != null) {
            this.poiCard.titleView.setFontType(FontTypes.TITLE);
        }
    }

    @Override
    public final View getContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 87355);
        if (result.isSupported) {
            return (View) result.result;
        } else if (this.poiCard != null) {
            return this.poiCard.getCardView();
        } else {
            return null;
        }
    }
}
