package com.facebook.react;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the React Native engine's root view: it renders nothing; it holds its instance
 * manager and tells its event listener when it is attached to the instance.
 */
public class ReactRootView extends FrameLayout {
    private ReactInstanceManager reactInstanceManager;
    private ReactRootViewEventListener eventListener;

    public ReactRootView(Context context) {
        super(context);
    }

    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }

    public void setEventListener(ReactRootViewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** Attaches the view to the instance, as the engine does when it starts the page. */
    public void startReactApplication(ReactInstanceManager manager) {
        this.reactInstanceManager = manager;
        if (eventListener != null) {
            eventListener.onAttachedToReactInstance(this);
        }
    }

    public interface ReactRootViewEventListener {
        void onAttachedToReactInstance(ReactRootView rootView);
    }
}
