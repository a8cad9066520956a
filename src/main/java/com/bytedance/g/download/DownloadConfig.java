/*
 * Holds a URL and a title that are set through its Builder. build copies the builder's fields into
 * a new instance, and both fields remain public and writable.
 */
package com.bytedance.g.download;

public final class DownloadConfig {
    public String url;
    public String title;

    private DownloadConfig(Builder builder) {
        this.url = builder.url;
        this.title = builder.title;
    }

    public static final class Builder {
        public String url;


        public String title;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
