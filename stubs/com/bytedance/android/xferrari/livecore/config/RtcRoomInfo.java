package com.bytedance.android.xferrari.livecore.config;

/**
 * Stand-in for the live-core RTC SDK's room info: the room a call has joined.
 */
public class RtcRoomInfo {
    public String roomId;
}
