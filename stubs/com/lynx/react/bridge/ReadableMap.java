package com.lynx.react.bridge;

import java.util.HashMap;

/** Stand-in for the Lynx engine: a map that JS passed in. */
public interface ReadableMap {
    boolean hasKey(String name);

    String getString(String name);

    HashMap<String, Object> toHashMap();
}
