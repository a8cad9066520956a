package com.ss.android.deviceregister;

import java.util.UUID;

/**
 * Stand-in for the device-registration SDK, whose server hands out device ids and can't be had:
 * the device id is one made on this device for the process's life.
 */
public final class DeviceRegisterManager {
    private static final String DEVICE_ID = UUID.randomUUID().toString();

    private DeviceRegisterManager() {
    }

    public static String getDeviceId() {
        return DEVICE_ID;
    }
}
