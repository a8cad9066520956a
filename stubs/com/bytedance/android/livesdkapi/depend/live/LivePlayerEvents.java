package com.bytedance.android.livesdkapi.depend.live;

/** Stand-in for the live SDK's player events: the room messages that a live player passes on. */
public final class LivePlayerEvents {
    private LivePlayerEvents() {
    }

    public enum MessageType {
        WSMessageTypeRoomEnd,
        WSMessageTypeRoomControl,
        /** A message of the room's server carried in the stream, for the preview player. */
        SERVER_MESSAGE,
        /** The player's view was attached to a page. */
        ATTACH_FRAGMENT
    }
}
