package com.ss.android.anywheredoor_api;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the AnyDoor debugging tool's entry (its shrunk name), which lets a desktop tool mock
 * the app's requests and is the maker's: the app's depend is kept; the inner service watches no
 * activity and its preload only logs.
 */
public final class b {
    /** The app's depend, set by the app's init when the tool is on. */
    public static IAnyDoorDepend a;

    private static final IAnyDoorInnerService INNER = new IAnyDoorInnerService() {
        @Override
        public Application.ActivityLifecycleCallbacks getAnywhereLifeCallbacks() {
            return null;
        }

        @Override
        public void preLoad() {
            Log.i("AnyDoor", "preload for device " + (a == null ? "" : a.getDeviceId()));
        }
    };

    private b() {
    }

    /** The inner service, once the app's depend is set. */
    public static IAnyDoorInnerService a() {
        return a == null ? null : INNER;
    }
}
