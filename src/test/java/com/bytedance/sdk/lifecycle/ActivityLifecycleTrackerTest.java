/*
 * Feeds an ActivityLifecycleTracker start and stop calls with null activities, and checks that its
 * listener sees foreground on the first start and background on the last stop. A stop that comes
 * before any start must emit nothing. A null listener added first must not block delivery to the
 * real one.
 */
package com.bytedance.sdk.lifecycle;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ActivityLifecycleTrackerTest {
    @Test
    public void foregroundOnFirstStartBackgroundOnLastStopAndUnmatchedStopsAreIgnored() {
        List<String> events = new ArrayList<>();
        ActivityLifecycleTracker tracker = new ActivityLifecycleTracker();
        tracker.addListener(null);
        tracker.addListener(new ActivityLifecycleTracker.LifecycleListener() {
            @Override
            public void onForeground() {
                events.add("fg");
            }

            @Override
            public void onBackground() {
                events.add("bg");
            }
        });
        tracker.onActivityStopped(null);
        tracker.onActivityStarted(null);
        // The second start raises the running count to two without a second foreground event; only
        // the stop that follows the first of the next two stops leaves one running.
        tracker.onActivityStarted(null);
        tracker.onActivityStopped(null);
        tracker.onActivityStopped(null);
        assertEquals(List.of("fg", "bg"), events);
    }
}
