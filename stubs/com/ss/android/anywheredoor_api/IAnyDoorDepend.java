package com.ss.android.anywheredoor_api;

/** Stand-in contract: what the AnyDoor tool asks of the app (the device it runs on). */
public interface IAnyDoorDepend {
    String getDeviceId();
}
