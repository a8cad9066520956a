package com.ss.android.downloadad.api.download;

import com.ss.android.download.api.download.DownloadController;

/**
 * Stand-in for the download SDK's controller of an ad download, built through its Builder.
 */
public class AdDownloadController implements DownloadController {
    private int linkMode;

    @Override
    public int getLinkMode() {
        return linkMode;
    }

    public static final class Builder {
        private final AdDownloadController controller = new AdDownloadController();

        public Builder setLinkMode(int mode) {
            controller.linkMode = mode;
            return this;
        }

        public Builder setDownloadMode(int mode) {
            return this;
        }

        public Builder setIsEnableBackDialog(boolean enable) {
            return this;
        }

        public Builder setIsAddToDownloadManage(boolean add) {
            return this;
        }

        public Builder setIsEnableMultipleDownload(boolean enable) {
            return this;
        }

        public Builder setDowloadChunkCount(int count) {
            return this;
        }

        public Builder setShouldUseNewWebView(boolean use) {
            return this;
        }

        public AdDownloadController build() {
            return controller;
        }
    }
}
