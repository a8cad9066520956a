/*
 * Maps each experiment group of FullSongEntranceAB to the places where the full-song entrance
 * shows. placesOf stores the group in the ab_test preferences and then asks the singleton's four
 * can-show methods. It joins the ones that answer true into a space-separated string in a fixed
 * order.
 */
package com.ss.android.ugc.aweme.music.fullsong;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ss.android.ugc.aweme.music.fullsong.experiment.FullSongEntranceAB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where the full-song entrance shows, by the experiment's group (kept in the ab_test settings). */
@RunWith(RobolectricTestRunner.class)
public class FullSongEntranceABTest {
    private static String placesOf(int group) {
        // The group is committed before the singleton is read. If the singleton cached the first
        // value it saw, every later group would report the places of that first group.
        RuntimeEnvironment.getApplication().getSharedPreferences("ab_test", Context.MODE_PRIVATE).edit()
                .putInt("social_show_song_entrance", group).commit();
        FullSongEntranceAB ab = FullSongEntranceAB.INSTANCE;
        return (ab.canShowOnFeed() ? "feed " : "") + (ab.canShowOnComment() ? "comment " : "")
                + (ab.canShowOnMusicDetail() ? "detail " : "") + (ab.canShowOnMusicCollect() ? "collect" : "");
    }

    @Test
    public void eachGroupShowsTheEntranceInItsPlaces() {
        // The control group shows the entrance nowhere. GROUP1 and GROUP2 differ only in feed
        // versus comment.
        assertEquals("", placesOf(FullSongEntranceAB.CONTROL_GROUP));
        assertEquals("feed detail collect", placesOf(FullSongEntranceAB.GROUP1));
        assertEquals("comment detail collect", placesOf(FullSongEntranceAB.GROUP2));
    }
}
