package com.facebook.react.uimanager;

import android.content.Context;

import com.facebook.react.bridge.ReactContext;

/** Stand-in for the React Native engine: the context that native views are made with. */
public class ThemedReactContext extends ReactContext {
    public ThemedReactContext(Context base) {
        super(base, null);
    }
}
