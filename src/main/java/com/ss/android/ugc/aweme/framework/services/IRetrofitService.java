package com.ss.android.ugc.aweme.framework.services;

/** Makes API clients by host. */
public interface IRetrofitService {
    IRetrofit createNewRetrofit(String baseUrl);

    /** The exception that a blocking call's failure stands for: its cause when it has one. */
    default Exception propagateCompatibleException(java.util.concurrent.ExecutionException e) {
        Throwable cause = e.getCause();
        return cause instanceof Exception ? (Exception) cause : e;
    }
}
