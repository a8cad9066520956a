package com.facebook.react;

import com.facebook.react.bridge.ReactContext;

/**
 * Stand-in for the React Native engine's instance manager: the context of the running instance.
 */
public class ReactInstanceManager {
    private final ReactContext currentReactContext;

    public ReactInstanceManager(ReactContext context) {
        this.currentReactContext = context;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }
}
