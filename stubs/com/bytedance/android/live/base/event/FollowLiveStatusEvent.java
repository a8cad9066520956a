package com.bytedance.android.live.base.event;

/**
 * Stand-in for the live SDK's event that a followed anchor's room changed state (the live SDK
 * can't be had): the room, and whether its broadcast ended.
 */
public class FollowLiveStatusEvent {
    public final long roomId;
    public final boolean isEnd;

    public FollowLiveStatusEvent(long roomId, boolean isEnd) {
        this.roomId = roomId;
        this.isEnd = isEnd;
    }
}
