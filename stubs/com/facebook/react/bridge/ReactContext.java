package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for the React Native engine's context: it holds the running catalyst instance.
 */
public class ReactContext extends ContextWrapper {
    private final CatalystInstance catalystInstance;

    public ReactContext(Context base, CatalystInstance catalystInstance) {
        super(base);
        this.catalystInstance = catalystInstance;
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }
}
