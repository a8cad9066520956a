package com.ss.android.ugc.aweme.app.api;

/** The type of the app's API responses that carry their own data and log_pb fields. */
public interface BaseApiResponse2 {
}
