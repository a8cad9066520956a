package com.ss.android.ugc.aweme.framework.services;

/** Hands out a service instance on demand. */
public interface ServiceProvider<T> {
    T get();
}
