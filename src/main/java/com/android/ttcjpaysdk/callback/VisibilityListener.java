package com.android.ttcjpaysdk.callback;

/**
 * Implemented by host activities. BaseFragment.setUserVisible calls it each time the flag is set.
 */
public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
