/*
 * Gson model of the JSON request log kept in HttpRequestInfo. Nested classes mirror the JSON
 * nesting, and each duration comes through as a string.
 */
package com.ss.android.ugc.aweme.app.api;

import com.google.gson.annotations.SerializedName;

public class RequestLog {

	@SerializedName("other")
	public LibcoreInfo otherInfo;
	@SerializedName("timing")
	public TimingInfo timingInfo;

	/**
	 * Any key missing from the JSON leaves its field null.
	 */
	public static final class DurationDetail {

		@SerializedName("body_recv")
		public String bodyRecvTime;
		@SerializedName("dns")
		public String dnsTime;
		@SerializedName("inner")
		public String innerTime;
		@SerializedName("rtt")
		public String rttTime;
		@SerializedName("send")
		public String sendTime;
		@SerializedName("tcp")
		public String tcpTime;
		@SerializedName("ttfb")
		public String ttfbTime;
	}

	public static final class LibcoreInfo {

		@SerializedName("libcore")
		public String libcore;
	}

	public static final class TimingInfo {

		@SerializedName("detailed_duration")
		public DurationDetail detailedDuration;
	}
}
