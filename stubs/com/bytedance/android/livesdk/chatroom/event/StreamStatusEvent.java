package com.bytedance.android.livesdk.chatroom.event;

/**
 * Stand-in for the live SDK's stream status event: its action code.
 */
public class StreamStatusEvent {
    public final int action;

    public StreamStatusEvent(int action) {
        this.action = action;
    }
}
