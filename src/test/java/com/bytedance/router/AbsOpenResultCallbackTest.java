package com.bytedance.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AbsOpenResultCallbackTest {
    @Test
    public void aRouteThatNoScreenTakesReportsItsFailureToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        boolean opened = SmartRouter.buildRoute(activity, "//nowhere/page").withCallback(new AbsOpenResultCallback() {
            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFail(String type, String msg) {
                events.add("fail " + type);
            }
        }).open();
        assertFalse(opened);
        assertEquals(List.of("fail missed"), events);
    }
}
