package com.bytedance.android.livesdkapi.event.model;

/**
 * Stand-in for the live SDK's commerce count event: the count of goods shown.
 */
public class CommerceCountEvent {
    public final int count;

    public CommerceCountEvent(int count) {
        this.count = count;
    }
}
