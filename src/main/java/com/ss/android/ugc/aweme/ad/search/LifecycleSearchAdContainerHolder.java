/*
 * Ties a container ViewGroup to a LifecycleOwner through the parent holder and reports type code
 * 11, distinguishing it from the plain container holder's 10.
 */
package com.ss.android.ugc.aweme.ad.search;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

/** 带生命周期的搜索页广告的容器承载类 */
public final class LifecycleSearchAdContainerHolder extends LifecycleAdContainerHolder {

    public LifecycleSearchAdContainerHolder(ViewGroup group, LifecycleOwner lifecycleOwner) {
        super(group, lifecycleOwner);
    }

    @Override
    public final int getAdType() {
        return 11;
    }
}
