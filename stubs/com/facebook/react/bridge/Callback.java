package com.facebook.react.bridge;

/** Stand-in for the React Native engine: a JS function handed to native code. */
public interface Callback {
    void invoke(Object... args);
}
