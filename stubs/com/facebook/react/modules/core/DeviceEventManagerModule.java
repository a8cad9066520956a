package com.facebook.react.modules.core;

/** Stand-in for the React Native engine's device event module: the JS side's event emitter. */
public final class DeviceEventManagerModule {
    private DeviceEventManagerModule() {
    }

    /** The JS module that receives native events. */
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
