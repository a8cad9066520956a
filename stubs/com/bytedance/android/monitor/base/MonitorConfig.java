package com.bytedance.android.monitor.base;

/**
 * Stand-in for the hybrid monitor SDK's configuration: the common info sent with each report and
 * the app's monitor settings.
 */
public class MonitorConfig {
    public final Object commonInfo;
    public final Object settings;

    MonitorConfig(Builder builder) {
        commonInfo = builder.commonInfo;
        settings = builder.settings;
    }

    public static class Builder {
        private Object commonInfo;
        private Object settings;

        public Object getCommonInfo() {
            return commonInfo;
        }

        public void setCommonInfo(Object commonInfo) {
            this.commonInfo = commonInfo;
        }

        public Object getSettings() {
            return settings;
        }

        public void setSettings(Object settings) {
            this.settings = settings;
        }

        public MonitorConfig build() {
            return new MonitorConfig(this);
        }
    }
}
