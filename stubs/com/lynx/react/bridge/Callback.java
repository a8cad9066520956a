package com.lynx.react.bridge;

/** Stand-in for the Lynx engine: a JS function handed to native code, called back with its arguments. */
public interface Callback {
    void invoke(Object... args);
}
