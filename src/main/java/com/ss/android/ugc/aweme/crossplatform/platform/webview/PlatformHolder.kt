/*
 * Declares an empty singleton object with no members in this package.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

object PlatformHolder
