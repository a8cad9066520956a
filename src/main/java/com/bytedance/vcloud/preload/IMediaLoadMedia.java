package com.bytedance.vcloud.preload;

import java.util.List;

/** One media item that the preloader may load: its file key, source, URLs and sizes. */
public interface IMediaLoadMedia {
    long getDownloadSize();

    long getDuration();

    String getFileKey();

    long getFileSize();

    long getOffset();

    String getPlaySourceId();

    List<String> getUrls();

    void setDownloadSize(long downloadSize);

    void setDuration(long duration);

    void setFileKey(String fileKey);

    void setFileSize(long fileSize);

    void setOffset(long offset);

    void setPlaySourceId(String playSourceId);

    void setUrls(List<String> urls);
}
