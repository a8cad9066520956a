/*
 * Turns a provider's HttpRequestInfo into a RequestLog by reading its requestLog JSON with the
 * provider interface's shared Gson.
 */
package com.ss.android.ugc.aweme.app.api;

import com.bytedance.frameworks.baselib.network.http.HttpRequestInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class RequestLogParser {

	public static ChangeQuickRedirect quickRedirect;

	/**
	 * Returns null when the provider has no request info. The caller must pass a non-null
	 * provider.
	 */
	public static RequestLog parseRequestLog(RequestInfoProvider provider) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{provider}, null, quickRedirect,
				true, 54508);
		if (result.isSupported) {
			return (RequestLog) result.result;
		} else {
			HttpRequestInfo requestInfo = provider.getRequestInfo();
			if (requestInfo == null) {
				return null;
			} else {
				// Gson returns null for a null JSON string. Malformed JSON throws a
				// JsonSyntaxException to the caller.
				return RequestInfoProvider.gson.fromJson(
						requestInfo.requestLog, RequestLog.class);
			}
		}
	}
}
