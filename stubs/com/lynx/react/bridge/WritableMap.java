package com.lynx.react.bridge;

/** Stand-in for the Lynx engine: a map that native code fills for JS. */
public interface WritableMap extends ReadableMap {
    void putMap(String key, WritableMap value);

    void putArray(String key, WritableArray value);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putDouble(String key, double value);

    void putString(String key, String value);
}
