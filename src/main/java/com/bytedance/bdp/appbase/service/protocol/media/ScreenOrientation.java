package com.bytedance.bdp.appbase.service.protocol.media;

/** The orientation a full-screen video is shown in. */
public enum ScreenOrientation {
    PORTRAIT, LANDSCAPE, REVERSE_LANDSCAPE, SENSOR_LANDSCAPE
}
