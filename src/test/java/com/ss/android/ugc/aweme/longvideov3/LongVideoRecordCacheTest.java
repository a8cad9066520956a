/*
 * Saves 305 records through LongVideoRecordCache and then reads its two Keva repos directly: one
 * keyed by aid/eid holding the record time as a long, and one keyed by aid holding a JSON string.
 * Each repo must hold at most 300 entries. The last record, i = 304 with time 1000 + 304 = 1304,
 * must survive in both.
 */
package com.ss.android.ugc.aweme.longvideov3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bytedance.keva.Keva;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LongVideoRecordCacheTest {
    @Test
    public void recordsAreKeptByEpisodeAndVideoAndTrimmedTo300() {
        for (int i = 0; i < 305; i++) {
            LongVideoRecordCache.INSTANCE.saveRecord("a" + i, "e" + i, i, 1000L + i);
        }
        Keva episodes = Keva.getRepoSync("repo_long_video_eid_v3", 0);
        Keva videos = Keva.getRepoSync("repo_long_video_aid_v3", 0);
        assertTrue(episodes.count() <= 300);
        assertTrue(videos.count() <= 300);
        assertEquals(1304L, episodes.getLong("a304/e304", 0));
        assertTrue(videos.getString("a304", "").contains("\"record_time\":1304"));
    }
}
