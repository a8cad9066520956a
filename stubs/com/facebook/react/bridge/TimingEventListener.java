package com.facebook.react.bridge;

/**
 * Stand-in for the engine's (the maker's fork) load timing listener.
 */
public interface TimingEventListener {
    void onTimingEvent(String eventName, long timeStamp);
}
