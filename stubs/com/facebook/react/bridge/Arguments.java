package com.facebook.react.bridge;

import java.util.Map;

/** Stand-in for the React Native engine: builds the maps that go back to JS. */
public final class Arguments {
    private Arguments() {
    }

    public static WritableNativeMap makeNativeMap(Map<String, ?> map) {
        WritableNativeMap out = new WritableNativeMap();
        out.putAll(map);
        return out;
    }
}
