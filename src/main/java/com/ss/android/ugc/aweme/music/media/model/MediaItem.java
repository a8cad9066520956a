package com.ss.android.ugc.aweme.music.media.model;

/** A picture or video on the device: its file path and pixel size. */
public class MediaItem {
    public String path;
    public int width;
    public int height;

    public MediaItem(String path, int width, int height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }
}
