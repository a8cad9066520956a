package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadEventConfig;

/**
 * Stand-in for the download SDK's event settings of an ad download, built through its Builder.
 */
public class AdDownloadEventConfig implements DownloadEventConfig {
    private String clickButtonTag;
    private boolean enableV3Event;

    @Override
    public String getClickButtonTag() {
        return clickButtonTag;
    }

    public boolean isEnableV3Event() {
        return enableV3Event;
    }

    public static final class Builder {
        private final AdDownloadEventConfig config = new AdDownloadEventConfig();

        public Builder setClickItemTag(String tag) {
            return this;
        }

        public Builder setClickButtonTag(String tag) {
            config.clickButtonTag = tag;
            return this;
        }

        public Builder setDownloadScene(int scene) {
            return this;
        }

        public Builder setIsEnableClickEvent(boolean enable) {
            return this;
        }

        public Builder setIsEnableV3Event(boolean enable) {
            config.enableV3Event = enable;
            return this;
        }

        public AdDownloadEventConfig build() {
            return config;
        }
    }
}
