package com.ss.android.ugc.aweme.framework.services;

/** One API host's client: creates the implementation of an API interface. */
public interface IRetrofit {
    <T> T create(Class<T> service);
}
