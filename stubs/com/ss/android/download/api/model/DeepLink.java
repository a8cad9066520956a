package com.ss.android.download.api.model;

/**
 * Stand-in for the download SDK's deep link of an app ad: the app's own link, and the web page
 * (url and title) to open when the app isn't installed.
 */
public class DeepLink {
    private final String openUrl;
    private final String webUrl;
    private final String webTitle;

    public DeepLink(String openUrl, String webUrl, String webTitle) {
        this.openUrl = openUrl;
        this.webUrl = webUrl;
        this.webTitle = webTitle;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getWebTitle() {
        return webTitle;
    }
}
