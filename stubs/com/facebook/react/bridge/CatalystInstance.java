package com.facebook.react.bridge;

/**
 * Stand-in for the React Native engine's JS instance.
 */
public interface CatalystInstance {
}
