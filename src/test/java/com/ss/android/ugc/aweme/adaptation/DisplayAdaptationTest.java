/*
 * Checks the two display-adaptation steps on a plain vertical page of a container, a content view
 * and a bottom bar. adaptDisplay must first report, through its callback, a height equal to the
 * screen height minus the navigation bar and give that height to the container. layoutNavBar then
 * hides the container, sets the content to 58 dp and pulls the bottom bar up over it with a
 * matching negative top margin.
 */
package com.ss.android.ugc.aweme.adaptation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ss.android.ugc.aweme.base.utils.UnitUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisplayAdaptationTest {
    @Test
    public void thePageEndsAboveTheNavigationBarAndTheBottomBarTakesItsPlace() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(activity);
        View content = new View(activity);
        View bottom = new View(activity);
        // The starting heights of 100, 10 and 10 px differ from every expected value, so each
        // later assert shows a real change.
        page.addView(container, new LinearLayout.LayoutParams(-1, 100));
        page.addView(content, new LinearLayout.LayoutParams(-1, 10));
        page.addView(bottom, new LinearLayout.LayoutParams(-1, 10));
        activity.setContentView(page);

        // -1 marks "not reported yet", because the callback can come later from the main looper.
        AtomicInteger height = new AtomicInteger(-1);
        DisplayAdapterUtils.adaptDisplay(activity, container, content, 0, (contentHeight, width) -> height.set(contentHeight));
        // Waits up to 100 rounds of 10 ms each for the callback.
        for (int i = 0; i < 100 && height.get() < 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int expected = activity.getResources().getDisplayMetrics().heightPixels
                - DisplayAdapterUtils.getNavigationBarHeight(activity);
        assertEquals(expected, height.get());
        assertEquals(expected, container.getLayoutParams().height);

        // Counting calls shows that the finish callback runs exactly once.
        AtomicInteger done = new AtomicInteger();
        DisplayAdapterUtils.layoutNavBar(container, 0, content, bottom, done::incrementAndGet);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, done.get());
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(UnitUtils.dp2px(58.0), content.getLayoutParams().height);
        // The bottom bar's margin is minus the content's new height, so it sits where the 58 dp
        // content starts.
        assertEquals(-UnitUtils.dp2px(58.0), ((LinearLayout.LayoutParams) bottom.getLayoutParams()).topMargin);
        assertTrue(bottom.getLayoutParams().height > 0);
    }
}
