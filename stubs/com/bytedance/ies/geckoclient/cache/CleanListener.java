package com.bytedance.ies.geckoclient.cache;

/** Stand-in for the Gecko client's listener told when a channel's package is cleaned. */
public interface CleanListener {
    void onCleaned(String channel);
}
