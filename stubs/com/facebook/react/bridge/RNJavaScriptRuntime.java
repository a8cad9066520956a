// Stand-in for React Native's JavaScript runtime switches (the RN engine is a host the app can't have).
package com.facebook.react.bridge;

public final class RNJavaScriptRuntime {
    private static volatile boolean v8ForceGcEnabled;

    private RNJavaScriptRuntime() {
    }

    public static void setV8ForceGCEnabled(boolean enabled) {
        v8ForceGcEnabled = enabled;
    }
}
