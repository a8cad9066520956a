/*
 * Three independent checks. AutoRTLImageView marks its background as auto-mirrored and logs its
 * detach under "ImageLossMonitor". The picker wheel adapters count and index their items.
 * WebViewWrapper loads through a hook that logs under "UrlInterceptor", and finds its activity.
 * ShadowLog is cleared just before each action, so the first log for the tag is the one that
 * action wrote.
 */
package com.bytedance.ies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.bytedance.ies.xelement.picker.adapter.CircularWheelAdapter;
import com.bytedance.ies.xelement.picker.adapter.ListWheelAdapter;
import com.bytedance.ies.xelement.picker.adapter.RangeWheelAdapter;
import com.bytedance.sdk.bridge.js.webview.WebViewWrapper;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LeftoversTest {
    @Test
    public void rtlImageMirrorsItsBackgroundAndReportsItsDetach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoRTLImageView view = new AutoRTLImageView(activity);
        BitmapDrawable background = new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888));
        view.setBackground(background);
        assertTrue(background.isAutoMirrored());
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        parent.addView(view);
        ShadowLog.clear();
        parent.removeView(view);
        assertEquals("detached AutoRTLImageView", ShadowLog.getLogsForTag("ImageLossMonitor").get(0).msg);
    }

    @Test
    public void wheelAdaptersCountInclusiveRangesAndWrapTheClock() {
        // The range 3 to 7 is inclusive, so 5 items; index 4 is 7, and an index past the end gives
        // 0.
        RangeWheelAdapter range = new RangeWheelAdapter(3, 7);
        assertEquals(5, range.getItemsCount());
        assertEquals(7, range.getItem(4));
        assertEquals(0, range.getItem(5));
        // 22 to 2 wraps past 23 to 0, giving 22, 23, 0, 1, 2 as five items.
        CircularWheelAdapter hours = new CircularWheelAdapter(22, 2, 0);
        assertEquals(5, hours.getItemsCount());
        assertEquals(Arrays.asList(22, 23, 0, 1, 2), Arrays.asList(hours.getItem(0), hours.getItem(1), hours.getItem(2), hours.getItem(3), hours.getItem(4)));
        // Equal ends count a full turn: 5 to 23 is 19 items and 0 to 5 is 6 more, so 25.
        assertEquals(25, new CircularWheelAdapter(5, 5, 0).getItemsCount());
        ListWheelAdapter list = new ListWheelAdapter(Arrays.asList("a", "b"));
        assertEquals("b", list.getItem(1));
        // An index past the end of the list gives an empty string.
        assertEquals("", list.getItem(2));
    }

    @Test
    public void webViewWrapperLoadsThroughTheUrlHookAndFindsTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebView webView = new WebView(activity);
        WebViewWrapper wrapper = new WebViewWrapper(webView);
        ShadowLog.clear();
        wrapper.loadUrl("https://h5.example/page");
        assertEquals("https://h5.example/page", shadowOf(webView).getLastLoadedUrl());
        assertEquals("load https://h5.example/page", ShadowLog.getLogsForTag("UrlInterceptor").get(0).msg);
        assertSame(activity, wrapper.getActivity());
        // A WebView built on the application context has no activity to find.
        assertNull(new WebViewWrapper(new WebView(RuntimeEnvironment.getApplication())).getActivity());
    }
}
