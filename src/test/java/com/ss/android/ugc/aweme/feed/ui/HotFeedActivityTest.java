package com.ss.android.ugc.aweme.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl;
import com.ss.android.ugc.aweme.feed.adapter.FeedAdapter;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;
import com.ss.android.ugc.aweme.video.FeedVideoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HotFeedActivityTest {
    /**
     * Builds the page the way a deep link reaches it. MainActivity has to start another activity,
     * and that intent is replayed into a real HotFeedActivity. Waiting for two items means the
     * feed's load has finished before any card is bound.
     */
    private static HotFeedActivity open() {
        SearchTestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://hot_feed"))).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("the route opens the hot feed", started);
        HotFeedActivity page = Robolectric.buildActivity(HotFeedActivity.class, started).setup().get();
        SearchTestSupport.await(() -> page.adapter.getItemCount() == 2);
        return page;
    }

    private static FeedAdapter card(HotFeedActivity page, int position) {
        // A detached FrameLayout serves as the parent, so the holder is created without laying out
        // the page's list; view type 0 is passed as is.
        FeedAdapter card = page.adapter.createViewHolder(new FrameLayout(page), 0);
        page.adapter.bindViewHolder(card, position);
        return card;
    }

    @Test
    public void aLiveCardEntersItsRoomFromTheHotFeedAndOpensItsHashtag() {
        HotFeedActivity page = open();
        FeedAdapter card = card(page, 0);
        assertEquals(View.VISIBLE, card.liveTag.getVisibility());
        card.itemView.performClick();
        StringBuilder live = new StringBuilder();
        // Joins every message logged under the live service's tag into one string, so the check
        // passes whichever log item carries the entry for room 502.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LiveOuterServiceImpl.TAG)) {
            live.append(item.msg);
        }
        assertTrue(live.toString(), live.toString().contains("enter room of 502 enter_from=homepage_hot event_type=live_cell"));
        // Across the click the live tag goes from visible to gone.
        assertEquals(View.GONE, card.liveTag.getVisibility());

        Spanned title = (Spanned) card.titleView.getText();
        // Clicks the first clickable span in the title, which should log enter_tag_detail with
        // homepage_hot as the previous page.
        title.getSpans(0, title.length(), ClickableSpan.class)[0].onClick(card.titleView);
        String events = SearchTestSupport.loggedEvents();
        assertTrue(events, events.contains("enter_tag_detail") && events.contains("\"previous_page\":\"homepage_hot\""));
    }

    @Test
    public void aRoomThatTheLiveStateNoLongerNamesShowsEndedAndTellsTheFeed() {
        HotFeedActivity page = open();
        // Gives the second room the id 1 before its card is bound; the test then waits for the
        // card to stop showing live and expects a live_ended event.
        page.rooms.get(1).room.id = 1;
        FeedAdapter card = card(page, 1);
        SearchTestSupport.await(() -> !card.isLiveShown);
        assertEquals(View.VISIBLE, card.liveLayout.getVisibility());
        assertTrue(SearchTestSupport.loggedEvents().contains("live_ended"));
    }

    @Test
    public void theVideoManagerTellsTheOpenHotFeedThatItsLiveEnded() {
        HotFeedActivity page = open();
        // The log is cleared first so that the live_ended check is tied to the refreshFeed call
        // that follows rather than to the page's load.
        ShadowLog.clear();
        FeedVideoManager.getInstance().refreshFeed();
        assertTrue(SearchTestSupport.loggedEvents().contains("live_ended"));
        // The open page is the object the manager holds as its feed adapter.
        assertEquals(page, FeedVideoManager.getInstance().getFeedAdapter());
    }
}
