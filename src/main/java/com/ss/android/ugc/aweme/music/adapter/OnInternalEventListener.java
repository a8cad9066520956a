package com.ss.android.ugc.aweme.music.adapter;

/** Gets the events of the music lists' rows. */
public interface OnInternalEventListener<T> {
    void onInternalEvent(T event);
}
