/*
 * Wraps an AdModuleInfo as an AdHolder so it can travel through code that works on holders,
 * reporting type code -1.
 */
package com.ss.android.ugc.aweme.ad.search;

import com.ss.android.ugc.aweme.ad.search.model.AdModuleInfo;
import com.ss.android.ugc.aweme.commercialize_ad_api.holder.AdHolder;

/** 搜索页广告的默认承载类 */
public class DefaultSearchAdHolder implements AdHolder {

    public AdModuleInfo delegate;

    public DefaultSearchAdHolder(AdModuleInfo delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getAdType() {
        return -1;
    }
}
