package com.ss.android.ugc.aweme.awemeservice;

import android.util.Pair;

import com.ss.android.ugc.aweme.awemeservice.api.IRequestIdService;

import java.util.concurrent.ConcurrentHashMap;

/** Keeps, per video key (aid and page type), the request id and list index it was shown with. */
public final class RequestIdService implements IRequestIdService {
    private static final RequestIdService INSTANCE = new RequestIdService();
    private final ConcurrentHashMap<String, Pair<String, Integer>> requestIds = new ConcurrentHashMap<>();

    private RequestIdService() {
    }

    public static IRequestIdService getService(boolean create) {
        return INSTANCE;
    }

    @Override
    public void setRequestIdAndIndex(String key, String requestId, int index) {
        if (key != null) {
            requestIds.put(key, Pair.create(requestId == null ? "" : requestId, index));
        }
    }
}
