package com.facebook.react.uimanager;

import android.view.View;

/** Stand-in for the React Native engine: makes the native view that a JS component name stands for. */
public abstract class ViewManager<T extends View, C> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    /** Makes one native view of this manager's component. */
    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }
}
