/*
 * Checks how SmartRouter reports the outcome of an open attempt through an AbsOpenResultCallback
 * whose test subclass appends each outcome to events. A route that no screen handles makes open()
 * return false and calls onFail with the type "missed". A route that resolves makes open() return
 * true and calls onSuccess, and the intent it starts carries the route URL as its data.
 */
package com.bytedance.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbsOpenResultCallbackTest {
    /**
     * JUnit builds a fresh test instance for every test method, so this list starts empty in each
     * test.
     */
    private final List<String> events = new ArrayList<>();

    private final AbsOpenResultCallback callback = new AbsOpenResultCallback() {
        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onFail(String type, String msg) {
            events.add("fail " + type);
        }
    };

    @Test
    public void aRouteThatNoScreenTakesReportsItsFailureToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(SmartRouter.buildRoute(activity, "//nowhere/page").withCallback(callback).open());
        assertEquals(List.of("fail missed"), events);
    }

    @Test
    public void aRouteThatAScreenTakesStartsItAndReportsSuccess() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(SmartRouter.buildRoute(activity, "aweme://webview").withCallback(callback).open());
        assertEquals(List.of("success"), events);
        assertEquals("aweme://webview", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
