package com.bytedance.android.livesdkapi;

import com.bytedance.android.live.room.RoomService;
import com.bytedance.android.live.service.ServiceManager;

/**
 * Stand-in for the live SDK's API entry: its room service, as registered in the live
 * ServiceManager (null when none is).
 */
public final class LiveSdkApi {
    private static final Service SERVICE = new Service();

    private LiveSdkApi() {
    }

    public static Service getService() {
        return SERVICE;
    }

    public static final class Service {
        public RoomService getRoomService() {
            return ServiceManager.getService(RoomService.class);
        }
    }
}
