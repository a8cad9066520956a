package com.bytedance.android.livesdkapi.depend.live;

/** Stand-in for the live SDK's player events: the room messages that a live player passes on. */
public final class LivePlayerEvents {
    private LivePlayerEvents() {
    }

    public enum MessageType {
        WSMessageTypeRoomEnd,
        WSMessageTypeRoomControl
    }
}
