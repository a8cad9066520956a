/*
 * Builds the follow feed page against the test backend and waits for its ten cards. It then binds
 * one card at a chosen position into a fresh FeedViewHolder outside the page's own list. The card
 * at position 2 is a live room whose pre-enter success is logged and whose title's first clickable
 * span logs the tag-detail event. The card at position 9 is an ad live room. Clicking it logs
 * entering room 501 under the live service's tag and sends its click events, while
 * intervalDisposable stays null.
 */
package com.ss.android.ugc.aweme.feed.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl;
import com.ss.android.ugc.aweme.newfollow.ui.FollowFeedActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FeedViewHolderTest {
    /**
     * The holder is created and bound by hand with a throwaway FrameLayout parent. This lets each
     * test choose the position and read the holder's fields directly.
     */
    private static FeedViewHolder bindCard(int position) {
        SearchTestSupport.startBackend();
        FollowFeedActivity page = Robolectric.buildActivity(FollowFeedActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://follow_feed"))).setup().get();
        // Binding before the ten backend items arrive would bind a missing or wrong position.
        SearchTestSupport.await(() -> page.adapter.getItemCount() == 10);
        FeedViewHolder holder = (FeedViewHolder) page.adapter.createViewHolder(new FrameLayout(page),
                page.adapter.getItemViewType(position));
        page.adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void aLiveCardPreEntersItsRoomPingsItAndOpensItsHashtag() {
        FeedViewHolder holder = bindCard(2);
        // Waits until audienceDisposable is set. scenario and the logged pre-enter are checked
        // only after that point.
        SearchTestSupport.await(() -> holder.audienceDisposable != null);
        assertEquals("a room that answers the pre-enter", 2, holder.scenario);
        String events = SearchTestSupport.loggedEvents();
        assertTrue(events, events.contains("livesdk_pre_enter") && events.contains("is_success=1"));

        Spanned title = (Spanned) holder.titleView.getText();
        // Calls the first clickable span's onClick directly, as a tap on the hashtag would. The
        // logged event must carry previous_page and tag_id 1003.
        title.getSpans(0, title.length(), ClickableSpan.class)[0].onClick(holder.titleView);
        events = SearchTestSupport.loggedEvents();
        assertTrue(events, events.contains("enter_tag_detail") && events.contains("\"previous_page\":\"homepage_follow\"")
                && events.contains("\"tag_id\":\"1003\""));
        holder.release();
    }

    @Test
    public void anAdLiveCardEntersWithItsAdExtrasAndSendsItsClickEventsWithoutPinging() {
        FeedViewHolder holder = bindCard(9);
        // The ad card is awaited by its scenario value rather than by audienceDisposable.
        SearchTestSupport.await(() -> holder.scenario == 2);
        holder.itemView.performClick();
        StringBuilder live = new StringBuilder();
        // Joins every message logged under the service's tag, so a single contains check covers
        // them all.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LiveOuterServiceImpl.TAG)) {
            live.append(item.msg);
        }
        assertTrue(live.toString(), live.toString().contains("enter room of 501 enter_from=homepage_follow event_type=live_cell"));
        String events = SearchTestSupport.loggedEvents();
        assertTrue(events, events.contains("live_click_source") && events.contains("realtime_click"));
        // intervalDisposable must still be null after the click, while liveRoom is set.
        assertEquals("ads never poll", null, holder.intervalDisposable);
        assertNotNull(holder.liveRoom);
    }
}
