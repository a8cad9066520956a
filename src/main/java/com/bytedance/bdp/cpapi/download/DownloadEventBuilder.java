/*
 * Collects the fields of a download status event through chained setters and turns them into an
 * ApiResult that wraps a SandboxJsonObject. Instances come only from create, because the
 * constructor is private.
 */
package com.bytedance.bdp.cpapi.download;

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject;
import com.bytedance.bdp.cpapi.lynx.impl.base.ApiResult;

import org.json.JSONObject;

public final class DownloadEventBuilder {
    private String status;
    private JSONObject appAd;
    /**
     * The byte counts have no setters, so callers assign these public fields directly before
     * calling build.
     */
    public Long totalBytes;
    public Long currentBytes;
    private String message;

    private DownloadEventBuilder() {
    }

    public final static DownloadEventBuilder create() {
        return new DownloadEventBuilder();
    }

    public final DownloadEventBuilder setStatus(String status) {
        this.status = status;
        return this;
    }

    public final DownloadEventBuilder setAppAd(JSONObject appAd) {
        this.appAd = appAd;
        return this;
    }

    public final DownloadEventBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public final ApiResult build() {
        // Every key is put on each build, passing null for any field that was never set. Each
        // build produces a new object, so one builder can be built more than once.
        SandboxJsonObject sandboxJsonObject = new SandboxJsonObject();
        sandboxJsonObject.put("appad", appAd);
        sandboxJsonObject.put("status", status);
        sandboxJsonObject.put("total_bytes", totalBytes);
        sandboxJsonObject.put("current_bytes", currentBytes);
        sandboxJsonObject.put("message", message);
        return new ApiResult(sandboxJsonObject);
    }

}
