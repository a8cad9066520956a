package com.lynx.react.bridge;

/** Stand-in for the Lynx engine: an array that native code fills for JS. */
public interface WritableArray extends ReadableArray {
    void pushMap(WritableMap value);

    void pushArray(WritableArray value);

    void pushBoolean(boolean value);

    void pushInt(int value);

    void pushDouble(double value);

    void pushString(String value);
}
