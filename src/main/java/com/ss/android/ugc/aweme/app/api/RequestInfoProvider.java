/*
 * Contract for objects that carry an HttpRequestInfo, plus a shared Gson used to parse request
 * logs.
 */
package com.ss.android.ugc.aweme.app.api;

import com.bytedance.frameworks.baselib.network.http.HttpRequestInfo;
import com.google.gson.Gson;

public interface RequestInfoProvider {

	/**
	 * Interface fields are implicitly static and final, so every implementer shares one Gson
	 * instance.
	 */
	Gson gson = new Gson();

	HttpRequestInfo getRequestInfo();

	RequestLog getRequestLog();

	void setRequestInfo(HttpRequestInfo requestInfo);
}
