/*
 * Holds the description of one preloadable media (file key, play source id, URLs, sizes, offset
 * and duration) behind plain getters and setters for the IMediaLoadMedia interface. Equality and
 * hashing depend only on the file key, so instances with the same key count as one entry in
 * hash-based collections whatever their URLs or sizes. Both overridden methods first let
 * PatchProxy supply the result.
 */
package com.ss.ttvideoengine.preload;

import com.bytedance.vcloud.preload.IMediaLoadMedia;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MediaLoadMedia implements IMediaLoadMedia {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long mDownloadSize;
    private long mDuration;
    private String mFileKey;
    private long mFileSize;
    private long mOffset;
    private String mPlaySourceId;
    /**
     * Stored by reference: setUrls keeps the caller's list and getUrls hands back that same list.
     */
    private List<String> mUrls;
    public Object mOpacity;

    @Override
    public long getDownloadSize() {
        return this.mDownloadSize;
    }

    @Override
    public long getDuration() {
        return this.mDuration;
    }

    @Override
    public String getFileKey() {
        return this.mFileKey;
    }

    @Override
    public long getFileSize() {
        return this.mFileSize;
    }

    @Override
    public long getOffset() {
        return this.mOffset;
    }

    @Override
    public String getPlaySourceId() {
        return this.mPlaySourceId;
    }

    @Override
    public List<String> getUrls() {
        return this.mUrls;
    }

    @Override
    public void setDownloadSize(long downloadSize) {
        this.mDownloadSize = downloadSize;
    }

    @Override
    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    @Override
    public void setFileKey(String fileKey) {
        this.mFileKey = fileKey;
    }

    @Override
    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    @Override
    public void setOffset(long offset) {
        this.mOffset = offset;
    }

    @Override
    public void setPlaySourceId(String playSourceId) {
        this.mPlaySourceId = playSourceId;
    }

    @Override
    public void setUrls(List<String> urls) {
        this.mUrls = urls;
    }

    @Override
    public int hashCode() {
        // When PatchProxy reports the call as supported, its boxed result replaces the computation
        // below; the same guard opens the strategy's methods.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, MediaLoadMedia.changeQuickRedirect, false, 209647);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The hash comes from the file key alone, which keeps it consistent with equals; the key
        // must be non-null here or a NullPointerException is thrown.
        return this.mFileKey.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, MediaLoadMedia.changeQuickRedirect, false, 209648);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (!(o instanceof MediaLoadMedia)) {
            return false;
        }
        // Only file keys are compared, so two instances with the same key but different URLs or
        // sizes are equal; the other instance's key must be non-null, while a null key on this
        // side just yields false.
        return ((MediaLoadMedia) o).mFileKey.equals(this.mFileKey);
    }
}
