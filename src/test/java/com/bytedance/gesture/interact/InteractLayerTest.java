/*
 * Tests InteractLayer with three square views centred in a 400×400 container. Items are stored in
 * descending zOrder and given view Z values from their order. Touches on the gesture layout go to
 * the topmost item under the point, which is dragged by translation and then raised among items of
 * its zOrder. calls records each item's callbacks in order.
 */
package com.bytedance.gesture.interact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InteractLayerTest {
    private final List<String> calls = new ArrayList<>();

    /**
     * Returning true from every callback claims the gesture for that item.
     */
    private InteractItem item(Activity activity, String name, int zOrder, int size) {
        View view = new View(activity);
        // Centred in 400, size 200 spans 100 to 300, 50 spans 175 to 225, and 20 spans 190 to 210.
        view.setLayoutParams(new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return new InteractItem(zOrder, new InteractView() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public boolean onDown(MotionEvent event) {
                calls.add(name + " down");
                return true;
            }

            @Override
            public boolean onMove(MotionEvent event, float dx, float dy) {
                calls.add(name + " move");
                return true;
            }

            @Override
            public boolean onUp(MotionEvent event) {
                calls.add(name + " up");
                return true;
            }
        });
    }

    /**
     * Each event is obtained at the current uptime, dispatched once and recycled.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragsTheItemUnderTheTouchAndReordersZ() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        InteractLayer layer = new InteractLayer(activity, container);
        InteractItem big = item(activity, "big", 1, 200);
        InteractItem small = item(activity, "small", 1, 50);
        InteractItem front = item(activity, "front", 2, 20);
        // small and big share zOrder 1, and small, added first, stays before big.
        layer.addItem(small);
        layer.addItem(big);
        layer.addItem(front);
        container.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        container.layout(0, 0, 400, 400);
        // Sorted by descending zOrder; earlier entries draw above.
        assertEquals(List.of(front, small, big), layer.getItemStore().getItemList());
        // Z counts up from the bottom of the list: big 0, small 1, front 2.
        assertEquals(2f, front.getView().getView().getZ(), 0f);
        assertEquals(0f, big.getView().getView().getZ(), 0f);

        FrameLayout gestures = layer.getGestureLayout();
        // The centre (200, 200) lies in all three views; the one drawn on top takes it.
        touch(gestures, MotionEvent.ACTION_DOWN, 200, 200);
        touch(gestures, MotionEvent.ACTION_UP, 200, 200);
        assertEquals("front down", calls.get(0));
        // (120, 120) lies in the big view alone.
        calls.clear();
        // (120, 120) is inside big's 100 to 300 span but outside small's 175 to 225.
        touch(gestures, MotionEvent.ACTION_DOWN, 120, 120);
        touch(gestures, MotionEvent.ACTION_MOVE, 150, 110);
        touch(gestures, MotionEvent.ACTION_UP, 150, 110);
        assertEquals(List.of("big down", "big move", "big up"), calls);
        // The translation is the move delta: 150 − 120 = 30 and 110 − 120 = −10.
        assertEquals(30f, big.getView().getView().getTranslationX(), 0f);
        assertEquals(-10f, big.getView().getView().getTranslationY(), 0f);
        // Swapped with the first item of its zOrder, and Z given again: the dragged item rises.
        assertEquals(List.of(front, big, small), layer.getItemStore().getItemList());
        assertEquals(1f, big.getView().getView().getZ(), 0f);
        assertEquals(0f, small.getView().getView().getZ(), 0f);

        // A touch outside every item moves nothing.
        calls.clear();
        // (5, 5) lies outside even big's span, so neither the down nor the move reaches an item.
        touch(gestures, MotionEvent.ACTION_DOWN, 5, 5);
        touch(gestures, MotionEvent.ACTION_MOVE, 50, 50);
        assertEquals(List.of(), calls);
        // The gesture layout is placed in the given container.
        assertSame(container, gestures.getParent());
    }
}
