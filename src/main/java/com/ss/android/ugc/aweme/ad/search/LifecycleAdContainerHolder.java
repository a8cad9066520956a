package com.ss.android.ugc.aweme.ad.search;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.ss.android.ugc.aweme.commercialize_ad_api.holder.AdHolder;

/** An ad container that lives as long as its lifecycle owner. */
public abstract class LifecycleAdContainerHolder implements AdHolder {
    public ViewGroup container;
    public LifecycleOwner lifecycleOwner;

    public LifecycleAdContainerHolder(ViewGroup container, LifecycleOwner lifecycleOwner) {
        this.container = container;
        this.lifecycleOwner = lifecycleOwner;
    }

    /** The list that the holder's view goes in. */
    public ViewGroup getParentView() {
        return container;
    }
}
