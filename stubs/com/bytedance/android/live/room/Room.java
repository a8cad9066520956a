package com.bytedance.android.live.room;

/**
 * Stand-in for the live SDK's room: its id and its anchor's user id.
 */
public class Room {
    private final long id;
    private final long ownerUserId;

    public Room(long id, long ownerUserId) {
        this.id = id;
        this.ownerUserId = ownerUserId;
    }

    public long getId() {
        return id;
    }

    public long getOwnerUserId() {
        return ownerUserId;
    }
}
