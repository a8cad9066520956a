package com.ss.android.anywheredoor_api;

import android.app.Application;

/** Stand-in contract of the AnyDoor debugging tool's inner service: its activity callbacks and its preload. */
public interface IAnyDoorInnerService {
    Application.ActivityLifecycleCallbacks getAnywhereLifeCallbacks();

    void preLoad();
}
