package com.bytedance.frankie;

/**
 * Where RemoteMossFetcher asks for the patch list: a non-empty customUrl replaces the default
 * endpoint. The app sets it from its settings at start.
 */
public final class FrankieUrlConfig {
    public static volatile String customUrl;

    private FrankieUrlConfig() {
    }
}
