package com.bytedance.android.livesdk.config;

/**
 * Stand-in for the live SDK's settings keys: each with the default value that the live settings
 * give it until the host sets it.
 */
public final class LiveConfigSettingKeys {
    /** Whether the commerce count is shown as an enter message; on by default. */
    public static final SettingKey<Boolean> LIVE_MINI_APP_USE_MESSAGE = new SettingKey<>(true);

    private LiveConfigSettingKeys() {
    }

    public static final class SettingKey<T> {
        private volatile T value;

        SettingKey(T defaultValue) {
            this.value = defaultValue;
        }

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }
    }
}
