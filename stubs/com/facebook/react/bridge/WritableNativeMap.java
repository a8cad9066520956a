package com.facebook.react.bridge;

import java.util.HashMap;

/** Stand-in for the React Native engine: a map handed back to JS, held as a HashMap. */
public class WritableNativeMap extends HashMap<String, Object> implements ReadableMap {
    @Override
    public boolean hasKey(String name) {
        return containsKey(name);
    }

    @Override
    public HashMap<String, Object> toHashMap() {
        return new HashMap<>(this);
    }
}
