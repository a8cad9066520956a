/*
 * A Robolectric test of a follow feed video card's life on FollowFeedActivity. Once shown, the
 * card starts playing after a delay and keeps its state in FeedContainerRegistry under the feed's
 * key. The state is marked paused when the page pauses and resumes, and it is given up when the
 * card's forward presenter detaches. The steps run in this order because each later check uses the
 * card and the state that earlier steps found.
 */
package com.ss.android.ugc.aweme.forward;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.flowfeed.utils.FeedContainerRegistry;
import com.ss.android.ugc.aweme.flowfeed.utils.FeedItemState;
import com.ss.android.ugc.aweme.flowfeed.vh.FollowVideoViewHolder;
import com.ss.android.ugc.aweme.newfollow.ui.FollowFeedActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ForwardPresenterTest {
    @Test
    public void aShownCardPlaysAfterItsDelayKeepsItsStateAndPausesWithThePage() {
        SearchTestSupport.startBackend();
        ActivityController<FollowFeedActivity> controller = Robolectric.buildActivity(FollowFeedActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://follow_feed"))).setup();
        FollowFeedActivity page = controller.get();
        // All ten items must load before layout so that the list has a first child to take as the
        // card.
        SearchTestSupport.await(() -> page.adapter.getItemCount() == 10);
        // The page's list is the content view's first child. It is measured and laid out by hand
        // at 720 by 4000 so that its rows exist as child views with holders.
        RecyclerView list = (RecyclerView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        FollowVideoViewHolder card = (FollowVideoViewHolder) list.getChildViewHolder(list.getChildAt(0));
        // Advancing the main looper by one second lets the delayed start of playback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(card.playing);
        assertFalse("the cover makes way for the video", card.getCoverView().getVisibility() == View.VISIBLE);

        // The key joins homepage_follow with 8000, the id the test expects for the first card's
        // item.
        String key = FeedItemState.buildKey("homepage_follow", "8000");
        FeedItemState state = FeedContainerRegistry.getInstance().getState(key);
        assertNotNull("the card keeps its state under the feed's key", state);
        // Pause and resume are chained, and the paused flag is checked only after the page shows
        // again.
        controller.pause().resume();
        assertTrue("a feed without auto-play pauses the card when the page shows again", state.flags.hasFlags(FeedItemState.FLAG_PAUSED));

        // onDetach is called directly on the card's presenter, and the registry entry disappears
        // with it.
        card.forwardPresenter.onDetach();
        assertNull("a detached card gives up its state", FeedContainerRegistry.getInstance().getState(key));
    }
}
