/*
 * Describes one download: url, md5, save directory and target file name are fixed at construction,
 * while extra headers, the result file path and the id are mutable.
 */
package com.bytedance.bdp.serviceapi.defaults.download;

import java.util.Map;

/** What to download and where; the service sets its id and, on success, the file's path. */
public class BdpDownloadTask {
    private final String url;
    /**
     * Kept as given; this class never checks it against the file.
     */
    private final String md5;
    private final String saveDir;
    private final String targetFileName;
    /**
     * Null until setExtraHeaders is called.
     */
    private Map<String, String> extraHeaders;
    /**
     * Null until setDownloadFilePath is called.
     */
    private String downloadFilePath;
    /**
     * 0 until setId is called.
     */
    private int id;

    public BdpDownloadTask(String url, String md5, String saveDir, String targetFileName) {
        this.url = url;
        this.md5 = md5;
        this.saveDir = saveDir;
        this.targetFileName = targetFileName;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }

    public String getSaveDir() {
        return saveDir;
    }

    public String getTargetFileName() {
        return targetFileName;
    }

    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public void setExtraHeaders(Map<String, String> extraHeaders) {
        this.extraHeaders = extraHeaders;
    }

    public String getDownloadFilePath() {
        return downloadFilePath;
    }

    public void setDownloadFilePath(String downloadFilePath) {
        this.downloadFilePath = downloadFilePath;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
