package com.bytedance.bdp.appbase.bdpapiextend.impl;

/**
 * The open-API host that mini-app URLs are built on. It is a setting: the system property
 * "bdp.openapi.domain" points it elsewhere (runs and tests point it at this machine).
 */
public final class HostConfig {
    private static final HostConfig INSTANCE = new HostConfig();

    public String domain = System.getProperty("bdp.openapi.domain", "https://miniapp.example");

    private HostConfig() {
    }

    public static HostConfig getInstance() {
        return INSTANCE;
    }
}
