/*
 * Carries a search ad container ViewGroup as an AdHolder with type code 10; the field is public
 * and can be replaced after construction.
 */
package com.ss.android.ugc.aweme.ad.search;

import android.view.ViewGroup;

import com.ss.android.ugc.aweme.commercialize_ad_api.holder.AdHolder;

/** 搜索页广告的容器的承载类 */
public final class SearchAdContainerHolder implements AdHolder {

    public ViewGroup container;

    public SearchAdContainerHolder(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final int getAdType() {
        return 10;
    }
}
