package com.bytedance.android.livesdkapi.depend.live;

/**
 * Stand-in for the live SDK's preview player contract (the player is a device-side host): the
 * stream that it plays, and whether it is released when the page that made it goes.
 */
public interface SharedLivePlayer {
    boolean isPlaying();

    String getPlayUrl();

    void setAutoRelease(boolean autoRelease);

    void setNeedRelease(boolean needRelease);
}
