package com.lynx.react.bridge;

/** Stand-in for the Lynx engine: an array that JS passed in. */
public interface ReadableArray {
    int size();

    Object get(int index);

    java.util.ArrayList<Object> toArrayList();
}
