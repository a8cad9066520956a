/*
 * The Gson form of the guessed-word answer, grouped by TypeWords. It also holds the HTTP request
 * info handed to it through RequestInfoProvider.
 */
package com.ss.android.ugc.aweme.discover.model.suggest;

import com.bytedance.frameworks.baselib.network.http.HttpRequestInfo;
import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.aweme.app.api.RequestInfoProvider;
import com.ss.android.ugc.aweme.app.api.RequestLog;

import java.util.List;

/** The answer of /aweme/v1/suggest/guide/: groups of guessed words. */
public class SuggestWordResponse implements RequestInfoProvider {
    @SerializedName("rid")
    public String requestId;
    @SerializedName("data")
    public List<TypeWords> data;
    /**
     * Because the field is transient, Gson neither reads nor writes it, so it stays null until
     * setRequestInfo is called.
     */
    private transient HttpRequestInfo requestInfo;

    @Override
    public HttpRequestInfo getRequestInfo() {
        return requestInfo;
    }

    @Override
    public RequestLog getRequestLog() {
        // No request log is kept, so callers always get null.
        return null;
    }

    @Override
    public void setRequestInfo(HttpRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }
}
