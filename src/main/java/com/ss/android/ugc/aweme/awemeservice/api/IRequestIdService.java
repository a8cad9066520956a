package com.ss.android.ugc.aweme.awemeservice.api;

/** Remembers which request, and which position in its list, a video came from. */
public interface IRequestIdService {
    void setRequestIdAndIndex(String key, String requestId, int index);
}
