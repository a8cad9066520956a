package com.ss.android.ugc.aweme.common;

/** Sends v3 events with their parameters through the app's event log. */
public final class MobClickHelper {
    private MobClickHelper() {
    }

    public static void onEventV3(String event, BaseLogParam param) {
        EventLogger.onEvent(event, param == null ? null : param.toMap());
    }
}
