/*
 * Robolectric tests of the preload path: the engine's static preload call, the strategy's
 * probeLoadAction choices, and the shared MediaTaskCenter that keeps tasks and media by file key.
 * In each test, action type 0 starts a task for a candidate media, and type 1 targets a task that
 * already exists, as the assertions on mTask show. The center is one shared instance, so tasks
 * that one test adds can still be there in another.
 */
package com.ss.ttvideoengine.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.vcloud.preload.IMediaLoadMedia;
import com.bytedance.vcloud.preload.MediaLoadAction;
import com.bytedance.vcloud.preload.MediaLoadTask;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPreloadTest {
    /**
     * Every media gets a download size of 1024, and the first test expects the started task's
     * preload size to equal it.
     */
    private static MediaLoadMedia media(String key, String source) {
        MediaLoadMedia media = new MediaLoadMedia();
        media.setFileKey(key);
        media.setPlaySourceId(source);
        media.setDownloadSize(1024);
        return media;
    }

    /**
     * Gives no strategy of its own; the outcome depends on whatever strategy the engine already
     * holds.
     */
    @Test
    public void theEnginePreloadsWhatTheAppsStrategyChooses() {
        // The app's init gave the engine its preload strategy.
        List<MediaLoadAction> actions = TTVideoEngine.preload(Arrays.<IMediaLoadMedia>asList(media("k1", "s1"), media("k2", "s1")));
        assertEquals(2, actions.size());
        assertEquals(0, actions.get(0).mActionType);
        // The lookup by file key shows that preload registers its tasks in the shared center, and
        // status 1 is read as running.
        MediaLoadTask task = MediaTaskCenter.center().get("k2");
        assertEquals(1, task.mStatus);
        assertEquals(1024, task.mPreloadSize);
        // A media that already has a running task is not started again.
        assertTrue(TTVideoEngine.preload(Collections.<IMediaLoadMedia>singletonList(media("k1", "s1"))).isEmpty());
    }

    @Test
    public void aStalledSourceHoldsBackPreloadingUntilItPauses() {
        MediaLoadStrategy strategy = new MediaLoadStrategy();
        // Zero makes the strategy heed playStall; the next test shows that a new strategy ignores
        // it.
        strategy.mIgnorePlayerStall = 0;
        MediaLoadTask running = new MediaLoadTask(media("k1", "s1"), 10, 1);
        running.mStatus = 1;
        List<IMediaLoadMedia> candidates = Collections.<IMediaLoadMedia>singletonList(media("k2", "s1"));

        // The stall is on s1, the source of both the running task and the candidate, so one type-1
        // action on the running task is expected and k2 is not started.
        strategy.playStall("s1");
        List<MediaLoadAction> held = strategy.probeLoadAction(null, Collections.singletonList(running), candidates);
        assertEquals(1, held.size());
        assertEquals(1, held.get(0).mActionType);
        assertEquals(running, held.get(0).mTask);

        // With the same inputs, the pause lifts the hold: the only action is now a start for k2,
        // and nothing is aimed at the running task.
        strategy.pausingSourceId("s1");
        List<MediaLoadAction> started = strategy.probeLoadAction(null, Collections.singletonList(running), candidates);
        assertEquals(1, started.size());
        assertEquals(0, started.get(0).mActionType);
        assertEquals("k2", started.get(0).mTask.mMedia.getFileKey());
    }

    @Test
    public void stallsAreNotTrackedUnlessAskedFor() {
        // Default strategy: the stall goes unrecorded, so with no tasks the candidate starts at
        // once.
        MediaLoadStrategy strategy = new MediaLoadStrategy();
        strategy.playStall("s1");
        List<MediaLoadAction> actions = strategy.probeLoadAction(null, Collections.<MediaLoadTask>emptyList(),
                Collections.<IMediaLoadMedia>singletonList(media("k2", "s1")));
        assertEquals(1, actions.size());
        assertEquals(0, actions.get(0).mActionType);
    }

    @Test
    public void aLaggingPlayTaskStopsPreloadsAndStartsNothing() {
        MediaLoadStrategy strategy = new MediaLoadStrategy();
        strategy.mProbeType = 1;
        // Threshold for the play task's load progress, traced below: at 0.3 preloads are stopped
        // and nothing starts; at 0.6 the candidate k2 starts.
        strategy.mPlayProgress = 0.5f;
        // Marks s1 as playing; the preload task and the candidate are both on s2.
        strategy.playingSourceId("s1");
        MediaLoadTask play = new MediaLoadTask(media("p", "s1"), 10, 0);
        play.mStatus = 1;
        play.mLoadProgress = 0.3f;
        MediaLoadTask preload = new MediaLoadTask(media("k1", "s2"), 10, 1);
        List<IMediaLoadMedia> candidates = Collections.<IMediaLoadMedia>singletonList(media("k2", "s2"));

        // One action only: a type-1 action on the preload task, none on the play task, and no
        // start for k2.
        List<MediaLoadAction> actions = strategy.probeLoadAction(null, Arrays.asList(play, preload), candidates);
        assertEquals(1, actions.size());
        assertEquals(preload, actions.get(0).mTask);
        assertEquals(1, actions.get(0).mActionType);

        play.mLoadProgress = 0.6f;
        // Only the first action is checked, so any others in the result are not asserted.
        actions = strategy.probeLoadAction(null, Arrays.asList(play, preload), candidates);
        assertEquals("k2", actions.get(0).mTask.mMedia.getFileKey());
        assertEquals(0, actions.get(0).mActionType);
    }

    @Test
    public void taskCenterDropsEmptyKeysAndKeepsItsMapsApart() {
        MediaTaskCenter center = MediaTaskCenter.center();
        // The size is taken first because earlier tests may have left tasks in the shared center.
        int tasks = center.taskSize();
        center.put("", new MediaLoadTask(media("x", "s"), 1, 1));
        // Neither an empty key nor a null key with null media changes the task count.
        center.put((String) null, (IMediaLoadMedia) null);
        assertEquals(tasks, center.taskSize());
        assertNull(center.get(null));

        center.put("m", new MediaLoadTask(media("m", "s"), 1, 1));
        center.put("m", media("m", "s"));
        // Removing the task leaves the media under the same key, because the center keeps tasks
        // and media in separate maps.
        center.remove("m");
        assertNull(center.get("m"));
        assertEquals("m", center.getMedia("m").getFileKey());
        // Clears the media so that no other test finds m in the shared center.
        center.removeMedia("m");
    }
}
