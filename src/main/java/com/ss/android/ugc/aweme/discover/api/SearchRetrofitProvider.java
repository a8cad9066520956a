/*
 * Exposes the IRetrofit instance held by SearchRetrofitHolder through one static accessor, so
 * callers need not reach into the holder's field.
 */
package com.ss.android.ugc.aweme.discover.api;

import com.ss.android.ugc.aweme.discover.api.retrofit.SearchRetrofitHolder;
import com.ss.android.ugc.aweme.framework.services.IRetrofit;

public final class SearchRetrofitProvider {
  public static IRetrofit getRetrofit() {
    return SearchRetrofitHolder.retrofit;
  }
}
