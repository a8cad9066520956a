/*
 * Walks the mix flow against the local backend. The detail page loads three videos, and a tap on
 * the second row starts the play page with that video's id and a previous-page value. The play
 * page marks the row that is playing and moves the mark when another row is tapped. The list
 * helper lays the RecyclerView out at a fixed size so its rows exist as children, and
 * playingVisibility reads one row's playing marker.
 */
package com.ss.android.ugc.aweme.mix;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.mix.videodetail.MixDetailActivity;
import com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** A mix's page lists its videos; a tap opens the play page at that video, which marks the one playing. */
@RunWith(RobolectricTestRunner.class)
public class MixVideoPlayTest {
    /**
     * This assumes the list is the second child of the content root. A RecyclerView has no child
     * rows until it is measured and laid out, so the helper forces a 720 by 2000 px layout.
     */
    private static RecyclerView list(android.app.Activity page) {
        ViewGroup content = (ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        RecyclerView list = (RecyclerView) content.getChildAt(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list;
    }

    /**
     * The row argument is a child index. It matches the adapter position only while the list is
     * laid out from the top with nothing scrolled.
     */
    private static int playingVisibility(RecyclerView list, int row) {
        return list.getChildAt(row).findViewById(R.id.mix_item_playing).getVisibility();
    }

    @Test
    public void tapOpensThePlayPageWhichMarksThePlayingVideo() {
        SearchTestSupport.startBackend();
        MixDetailActivity detail = Robolectric.buildActivity(MixDetailActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://mix/detail")).putExtra("mix_id", "m1")).setup().get();
        // Loading is asynchronous, so the test waits until the adapter holds all three videos
        // before it lays out any rows.
        SearchTestSupport.await(() -> detail.adapter.getItemCount() == 3);
        list(detail).getChildAt(1).findViewById(R.id.mix_item_content).performClick();
        // The tap only records a started activity. The recorded intent is then used to build the
        // play page.
        Intent play = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("8004", play.getStringExtra("id"));
        assertEquals("compilation_detail", play.getStringExtra("previous_page"));

        MixVideoPlayActivity page = Robolectric.buildActivity(MixVideoPlayActivity.class, play).setup().get();
        SearchTestSupport.await(() -> page.adapter.getItemCount() == 3);
        RecyclerView list = list(page);
        // The play page opened at the second video, so row 1 shows the marker and row 0 hides it.
        // Tapping row 2 then moves the marker from row 1 to row 2.
        assertEquals(View.GONE, playingVisibility(list, 0));
        assertEquals(View.VISIBLE, playingVisibility(list, 1));
        list.getChildAt(2).findViewById(R.id.mix_item_content).performClick();
        assertEquals(View.GONE, playingVisibility(list, 1));
        assertEquals(View.VISIBLE, playingVisibility(list, 2));
    }
}
