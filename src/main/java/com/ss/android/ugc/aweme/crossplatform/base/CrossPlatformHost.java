/*
 * Declares what a cross-platform page host gives its business helpers: the page params, its
 * business provider, an Android context, whether the page is active, and a way to close the page.
 */
package com.ss.android.ugc.aweme.crossplatform.base;

import android.content.Context;

import com.ss.android.ugc.aweme.crossplatform.business.BusinessProvider;
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams;

/**
 * 跨平台宿主
 *
 */
public interface CrossPlatformHost {


    CrossPlatformParams getCrossPlatformParams();

    BusinessProvider getCrossPlatformBusiness();

    Context getContext();

    boolean isPageActive();

    void closePage();
}
