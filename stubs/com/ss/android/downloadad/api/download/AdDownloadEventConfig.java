package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadEventConfig;

/**
 * Stand-in for the download SDK's event settings of an ad download, built through its Builder.
 */
public class AdDownloadEventConfig implements DownloadEventConfig {
    private String clickButtonTag;
    private boolean enableV3Event;
    private final java.util.Map<String, String> clickTags = new java.util.HashMap<>();
    private Object extraEventObject;

    /** The tag of a click on the download's start, pause, continue, install or open. */
    public String getClickTag(String action) {
        return clickTags.get(action);
    }

    public Object getExtraEventObject() {
        return extraEventObject;
    }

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

        public Builder setClickStartTag(String tag) {
            config.clickTags.put("start", tag);
            return this;
        }

        public Builder setClickPauseTag(String tag) {
            config.clickTags.put("pause", tag);
            return this;
        }

        public Builder setClickContinueTag(String tag) {
            config.clickTags.put("continue", tag);
            return this;
        }

        public Builder setClickInstallTag(String tag) {
            config.clickTags.put("install", tag);
            return this;
        }

        public Builder setClickOpenTag(String tag) {
            config.clickTags.put("open", tag);
            return this;
        }

        /** The object that the SDK hands back with each event of the download (the ad and its extras). */
        public Builder setExtraEventObject(Object extra) {
            config.extraEventObject = extra;
            return this;
        }

        public AdDownloadEventConfig build() {
            return config;
        }
    }
}
