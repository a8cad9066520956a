package com.bytedance.ug.sdk.deeplink;

/**
 * The deep-link SDK's default services; ServiceLocator registers this instance under
 * "DEFAULT_KEY" when it loads.
 */
public final class DeepLinkDefaults {
    public static DeepLinkDefaults instance = new DeepLinkDefaults();
}
