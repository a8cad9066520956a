package com.lynx.react.bridge;

import java.util.ArrayList;

/** Stand-in for the Lynx engine: an array held on the Java side only, as an ArrayList. */
public class JavaOnlyArray extends ArrayList<Object> implements WritableArray {
    @Override
    public void pushMap(WritableMap value) {
        add(value);
    }

    @Override
    public void pushArray(WritableArray value) {
        add(value);
    }

    @Override
    public void pushBoolean(boolean value) {
        add(value);
    }

    @Override
    public void pushInt(int value) {
        add(value);
    }

    @Override
    public void pushDouble(double value) {
        add(value);
    }

    @Override
    public void pushString(String value) {
        add(value);
    }

    public ArrayList<Object> toArrayList() {
        return new ArrayList<>(this);
    }
}
