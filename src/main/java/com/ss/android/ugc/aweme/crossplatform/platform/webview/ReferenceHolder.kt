/*
 * Immutable wrapper around a single non-null mRef string.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

class ReferenceHolder (val mRef: String);
