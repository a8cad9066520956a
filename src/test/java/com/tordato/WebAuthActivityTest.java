package com.tordato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.tordato.oauth.sdk.flipchat.open.impl.WebAuthActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebAuthActivityTest {
    @Test
    public void theFinishSignalIsStoppedAndItsTimeKeptWhileOtherPagesLoad() {
        WebAuthActivity activity = Robolectric.buildActivity(WebAuthActivity.class,
                new Intent().putExtra("url", "http://localhost/auth")).setup().get();
        assertEquals("http://localhost/auth", org.robolectric.Shadows.shadowOf(activity.webView).getLastLoadedUrl());
        android.webkit.WebViewClient client = activity.webView.getWebViewClient();
        // False means the WebView loads the page itself, and no time is saved yet.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, "http://localhost/next"));
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences sp = activity.getSharedPreferences("flipchat_open_config", 0);
        assertFalse(sp.contains("finish_h5_auth"));
        // The URL has a query string, so the match does not need the URL to end after the host.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "bytedance://rloadingfinished?x=1"));
        // Zero is only the default for a missing key, so any stored time passes.
        assertTrue(sp.getLong("finish_h5_auth", 0) > 0);
    }
}
