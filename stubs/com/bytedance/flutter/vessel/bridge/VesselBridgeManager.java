package com.bytedance.flutter.vessel.bridge;

import android.util.Log;
import android.view.View;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Flutter (vessel) engine's bridge, which can't be had: an event posted to the
 * Flutter page of a view is written to logcat and kept in the order posted.
 */
public final class VesselBridgeManager {
    /** The events posted, as "name json". */
    public static final List<String> POSTED = new ArrayList<>();

    private VesselBridgeManager() {
    }

    public static synchronized void postEventToFlutter(View view, String event, JsonObject data) {
        Log.i("VesselBridge", event + " " + data);
        POSTED.add(event + " " + data);
    }
}
