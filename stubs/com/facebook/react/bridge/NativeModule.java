package com.facebook.react.bridge;

/** Stand-in for the React Native engine: a native module, reached from JS by its name. */
public interface NativeModule {
    String getName();
}
