/*
 * Read-only contract for a mixed-feed card that exposes its live rooms, a title, schema links, two
 * colors and a label.
 */
package com.ss.android.ugc.aweme.discover.mixfeed;

import com.ss.android.ugc.aweme.live.model.LiveRoomData;

import java.util.List;

/**
 * 混合流信息的接口定义
 */
public interface MixFeedInfo {
    List<LiveRoomData> getItems();

    String getTitle();

    String getSchema();

    String getBulletSchema();

    /** The rooms that the live card binds. */
    List<LiveRoomData> getData();

    String getTopColor();

    String getBottomColor();

    String getLabel();
}
