/*
 * Base for search-page ad views: a LinearLayout that also satisfies the AdView and
 * IAdDownloadItemView contracts, with every hook here left empty so subclasses override only the
 * ones they need.
 */
package com.ss.android.ugc.aweme.ad.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

/**
 * 搜索页的广告view
 */
public abstract class BaseSearchAdView extends LinearLayout implements AdView, IAdDownloadItemView {

    public BaseSearchAdView(Context context) {
        super(context);
    }

    public BaseSearchAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSearchAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Empty by default; a subclass that shows ad content overrides this to fill its views from the
     * given ad.
     */
    public void bindAd(AwemeRawAd ad) {

    }

    public void setDividerVisibility(int visibility) {

    }

    public void setTitleVisibility(int visibility) {

    }

    public void setIsStrongStyle(boolean isStrongStyle) {

    }

    public void onResume() {

    }
}
