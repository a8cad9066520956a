package com.ss.android.ugc.aweme.framework.services;

/** Makes API clients by host. */
public interface IRetrofitService {
    IRetrofit createNewRetrofit(String baseUrl);
}
