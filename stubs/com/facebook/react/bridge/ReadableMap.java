package com.facebook.react.bridge;

import java.util.HashMap;

/** Stand-in for the React Native engine: a map that JS passed in. */
public interface ReadableMap {
    boolean hasKey(String name);

    HashMap<String, Object> toHashMap();
}
