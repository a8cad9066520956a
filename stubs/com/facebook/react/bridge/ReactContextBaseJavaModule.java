package com.facebook.react.bridge;

/** Stand-in for the React Native engine: a native module that JS reaches by its name. */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }

    public abstract String getName();
}
