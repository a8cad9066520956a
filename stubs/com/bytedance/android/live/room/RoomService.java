package com.bytedance.android.live.room;

import com.bytedance.android.live.base.BaseService;

/**
 * Stand-in for the live SDK's room service: the room being broadcast, or null.
 */
public interface RoomService extends BaseService {
    Room getCurrentRoom();
}
