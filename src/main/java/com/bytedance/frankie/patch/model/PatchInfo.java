package com.bytedance.frankie.patch.model;

/**
 * One patch of an app version: its download URLs (a URL-encoded JSON array, first the main URL
 * and then the backups), its md5 and whether sub-processes load it too. toString() gives the form
 * that PatchInfo(String) reads back, as the stored patch list keeps it.
 */
public final class PatchInfo {
    public String versionCode;
    public String urlList;
    public String md5;
    public boolean supportSubProcess;
    public boolean required;

    public PatchInfo(String versionCode, String urlList, String md5, boolean supportSubProcess) {
        this.versionCode = versionCode;
        this.urlList = urlList;
        this.md5 = md5;
        this.supportSubProcess = supportSubProcess;
    }

    /** Reads "versionCode,urlList,md5,supportSubProcess"; missing fields stay empty or false. */
    public PatchInfo(String stored) {
        String[] parts = stored.split(",", -1);
        versionCode = parts[0];
        urlList = parts.length > 1 ? parts[1] : "";
        md5 = parts.length > 2 ? parts[2] : "";
        supportSubProcess = parts.length > 3 && Boolean.parseBoolean(parts[3]);
    }

    @Override
    public String toString() {
        return versionCode + "," + urlList + "," + md5 + "," + supportSubProcess;
    }
}
