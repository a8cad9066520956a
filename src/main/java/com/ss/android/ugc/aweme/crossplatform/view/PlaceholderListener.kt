/*
 * Declares a WebViewCallbacks implementation that adds no members of its own.
 */
package com.ss.android.ugc.aweme.crossplatform.view

internal class PlaceholderListener : WebViewCallbacks
