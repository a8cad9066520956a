/*
 * Stores each put value unchanged in the HashMap; getString returns the toString text of any
 * non-null value.
 */
package com.lynx.react.bridge;

import java.util.HashMap;

/** Stand-in for the Lynx engine: a map held on the Java side only, as a HashMap. */
public class JavaOnlyMap extends HashMap<String, Object> implements WritableMap {
    @Override
    public boolean hasKey(String name) {
        return containsKey(name);
    }

    @Override
    public String getString(String name) {
        Object v = get(name);
        return v == null ? null : v.toString();
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(this);
    }

    @Override
    public void putMap(String key, WritableMap value) {
        put(key, value);
    }

    @Override
    public void putArray(String key, WritableArray value) {
        put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        put(key, value);
    }
}
