/*
 * Checks through the WebView's Robolectric shadow that loadUrl loads the URL as given and that
 * loadUrlWithParams passes its map as the load's additional HTTP headers.
 */
package com.android.ttcjpaysdk.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewUtilsTest {
    @Test
    public void loadsTheUrlWithItsHeaders() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        WebViewUtils.loadUrl(webView, "https://cashdesk.local/pay");
        assertEquals("https://cashdesk.local/pay", shadowOf(webView).getLastLoadedUrl());
        // The shadow keeps only the last load, so each assert reads the call just before it.
        WebViewUtils.loadUrlWithParams(webView, "https://cashdesk.local/bind", Map.of("X-Trade", "1"));
        assertEquals("https://cashdesk.local/bind", shadowOf(webView).getLastLoadedUrl());
        assertEquals(Map.of("X-Trade", "1"), shadowOf(webView).getLastAdditionalHttpHeaders());
    }
}
