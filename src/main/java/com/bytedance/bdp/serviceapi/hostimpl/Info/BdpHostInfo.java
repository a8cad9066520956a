package com.bytedance.bdp.serviceapi.hostimpl.Info;

/** The host app's identity that platform requests carry. */
public interface BdpHostInfo {
    String getAppId();

    String getAppName();

    String getVersionCode();

    String getPluginVersion();

    String getDevicePlatform();

    String getDeviceId();

    /** The host's distribution channel. */
    default String getChannel() {
        return "local";
    }

    /** The host's update version code; the version code when it has no separate one. */
    default String getUpdateVersionCode() {
        return getVersionCode();
    }
}
