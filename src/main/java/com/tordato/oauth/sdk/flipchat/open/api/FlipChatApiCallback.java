package com.tordato.oauth.sdk.flipchat.open.api;

/** The answer of a FlipChat open-platform call. */
public interface FlipChatApiCallback<T> {
    void onError(T response);

    void onSuccess(T response);
}
