/*
 * Drives the follow feed against the local backend. The page is opened by route from MainActivity
 * or built directly, then its cards, logged events and live cells are checked. Other tests cover
 * play state across pause and resume, interaction stickers over a video card, the cover blur
 * radius and paging in FollowFeedModel. Each UI test waits for the adapter to hold ten items, then
 * measures and lays out the RecyclerView at 720 by 4000 px so its rows exist as children. Logged
 * events are read as one string from SearchTestSupport.loggedEvents and checked by substring.
 */
package com.ss.android.ugc.aweme.newfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.newfollow.live.BlurPostprocessor;
import com.ss.android.ugc.aweme.newfollow.model.FollowFeedModel;
import com.ss.android.ugc.aweme.newfollow.ui.FollowFeedActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.BaseStickerPopupView;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.VoteStickerView;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget.InteractStickerWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The follow feed opened by route: cards from the backend, taps logged, pages appended by cursor. */
@RunWith(RobolectricTestRunner.class)
public class FollowFeedActivityTest {
    @Test
    public void routeShowsCardsAndADiggIsLogged() {
        SearchTestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://follow_feed"))).setup().get();
        // The route in the intent's data makes MainActivity start another activity. The recorded
        // intent is then used to build the follow feed page.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull(started);
        FollowFeedActivity page = Robolectric.buildActivity(FollowFeedActivity.class, started).setup().get();
        SearchTestSupport.await(() -> page.adapter.getItemCount() == 10);
        RecyclerView list = (RecyclerView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Row 1 is the card checked here. Its digg text rises from 37 to 38 right after the click,
        // with no looper idle in between, so the count must update synchronously.
        View card = list.getChildAt(1);
        assertEquals("Bo", ((TextView) card.findViewById(R.id.follow_user_name)).getText().toString());
        assertEquals("#Street food", ((TextView) card.findViewById(R.id.follow_tag)).getText().toString());
        TextView digg = card.findViewById(R.id.follow_digg);
        assertEquals("37", digg.getText().toString());
        digg.performClick();
        assertEquals("38", digg.getText().toString());
        card.findViewById(R.id.follow_tag).performClick();
        String events = SearchTestSupport.loggedEvents();
        // The events string is passed as the failure message, so a failed check prints everything
        // that was logged.
        assertTrue(events, events.contains("like") && events.contains("8001") && events.contains("homepage_follow"));
        assertTrue(events.contains("enter_tag_detail"));

        // Row 1's music is not an original sound, so tapping it logs no category entry. Tapping
        // row 0's music does log enter_music_category, and a process_id is logged as well.
        card.findViewById(R.id.follow_music).performClick();
        assertFalse("only an original sound opens the category", SearchTestSupport.loggedEvents().contains("enter_music_category"));
        list.getChildAt(0).findViewById(R.id.follow_music).performClick();
        assertTrue(SearchTestSupport.loggedEvents().contains("enter_music_category"));
        assertTrue(SearchTestSupport.loggedEvents().contains("process_id"));
    }

    @Test
    public void aLiveCellEntersTheRoomFromTheFollowFeed() {
        SearchTestSupport.startBackend();
        FollowFeedActivity page = Robolectric.buildActivity(FollowFeedActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://follow_feed"))).setup().get();
        SearchTestSupport.await(() -> page.adapter.getItemCount() == 10);
        RecyclerView list = (RecyclerView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Row 2 is a live cell. Its live tag shows until the cell is tapped.
        View cell = list.getChildAt(2);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.follow_live_tag).getVisibility());
        StringBuilder liveTitles = new StringBuilder();
        // Collects the live title of every laid-out row in order, so the expected string also
        // fixes which rows are live and in what order.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.follow_live_title);
            if (title != null) {
                liveTitles.append(title.getText()).append(';');
            }
        }
        assertEquals("a room without a hashtag shows its plain title too", "Cai is live;Bo is live;", liveTitles.toString());
        String events = SearchTestSupport.loggedEvents();
        // Showing a live cell already logs the pre-enter event, and nothing in this feed may log
        // the hot-page source.
        assertTrue(events, events.contains("livesdk_pre_enter") && !events.contains("homepage_hot"));
        cell.performClick();
        StringBuilder live = new StringBuilder();
        // The live service logs its room entry under its TAG. The joined messages must name room
        // 502, the follow source, the live_cell type and order=2.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(LiveOuterServiceImpl.TAG)) {
            live.append(item.msg);
        }
        assertTrue(live.toString(), live.toString().contains("enter room of 502 enter_from=homepage_follow event_type=live_cell"));
        assertTrue(live.toString().contains("order=2"));
        // Entering the room hides the live tag on that cell.
        assertEquals(View.GONE, cell.findViewById(R.id.follow_live_tag).getVisibility());
    }

    @Test
    public void aCardPlaysOnlyWhileThePageIsInFront() {
        SearchTestSupport.startBackend();
        org.robolectric.android.controller.ActivityController<FollowFeedActivity> controller =
                Robolectric.buildActivity(FollowFeedActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://follow_feed"))).setup();
        FollowFeedActivity page = controller.get();
        SearchTestSupport.await(() -> page.adapter.getItemCount() == 10);
        RecyclerView list = (RecyclerView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Row 0's holder is cast to FollowVideoViewHolder, so the first card must be a video.
        com.ss.android.ugc.aweme.flowfeed.vh.FollowVideoViewHolder card =
                (com.ss.android.ugc.aweme.flowfeed.vh.FollowVideoViewHolder) list.getChildViewHolder(list.getChildAt(0));
        // Playback starts only after a delay, so 400 ms of main-looper time passes before the
        // check. Pausing stops playback at once, while resuming needs the same wait again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(card.playing);
        controller.pause();
        assertFalse(card.playing);
        controller.resume();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(card.playing);
    }

    /**
     * Sends a down and then an up at the same point and time, so the view sees a tap at (x, y) in
     * its own coordinates.
     */
    private static void tap(View view, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A video's interaction stickers lie over it: the vote at its place, the general one hit only in its time span. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w720dp-h2000dp")
    public void aVideoCardShowsItsStickersOverItsPlayTimeAndLetsThemGoWhenRecycled() {
        // The test runs on a 720 dp by 2000 dp screen, set by the Config qualifiers.
        SearchTestSupport.startBackend();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://follow_feed"))).setup().get();
        FollowFeedActivity page = Robolectric.buildActivity(FollowFeedActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        SearchTestSupport.await(() -> page.adapter.getItemCount() == 10);
        RecyclerView list = (RecyclerView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        // Row 0 has no stickers, so its layer is gone. The card at adapter position 3 carries a
        // vote sticker and a general sticker.
        assertEquals("a video without stickers has no layer", View.GONE,
                list.getChildAt(0).findViewById(R.id.follow_sticker_layer).getVisibility());
        com.ss.android.ugc.aweme.flowfeed.vh.FollowVideoViewHolder card =
                (com.ss.android.ugc.aweme.flowfeed.vh.FollowVideoViewHolder) list.findViewHolderForAdapterPosition(3);
        ViewGroup layer = card.itemView.findViewById(R.id.follow_sticker_layer);
        // Before the video plays, a tap on no sticker goes to the video's cover.
        ViewGroup video = (ViewGroup) layer.getParent();
        // The tap point lies 80% across and down the layer and is sent to the video view that is
        // the layer's parent. Before playback, this tap reaches the cover and logs click_cover.
        float x = layer.getWidth() * 0.8f;
        float y = layer.getHeight() * 0.8f;
        tap(video, x, y);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertTrue(SearchTestSupport.loggedEvents().contains("click_cover"));
        // The widget's items come in order: item 0 holds the vote view and item 1 the general
        // popup sticker.
        InteractStickerWidget widget = (InteractStickerWidget) card.stickerWidget;
        com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.InteractStickerView vote =
                ((VoteStickerView) widget.getItems().get(0).getStickerView()).getVoteView();
        assertEquals(layer, vote.getParent());
        assertEquals("Sunset", vote.getOption1Text().getText().toString());
        // The vote view is centered horizontally in the layer. Its translationX plus half its
        // width equals half the layer width, within half a pixel.
        assertEquals(layer.getWidth() / 2f, vote.getTranslationX() + vote.getWidth() / 2f, 0.5f);

        // The general sticker is hit only within its span (from 2 s of play).
        assertFalse(widget.onTap(x, y));
        BaseStickerPopupView general = (BaseStickerPopupView) widget.getItems().get(1).getStickerView();
        assertNull(general.getPopupWindow());
        // Advancing 2.5 s of main-looper time puts playback past the span's start at 2 s. The same
        // tap now opens the popup, which shows the sticker's text.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2500));
        tap(video, x, y);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(general.getPopupWindow().isShowing());
        assertEquals("Golden hour", ((TextView) general.getPopupWindow().bubbleLayout.getChildAt(0)).getText().toString());

        // Detaching the adapter recycles the card, and the recycled card must drop its widget, its
        // popup and every view in the layer.
        list.setAdapter(null);
        assertNull(card.stickerWidget);
        assertNull(general.getPopupWindow());
        assertEquals(0, layer.getChildCount());
    }

    @Test
    public void coverBlurRadiusFollowsTheDecodeScaleWithinTheBoxBlurLimit() {
        // The radius is 5 times the decode scale, clamped to a range. A scale of 2 gives 10, an
        // infinite scale from a zero view width is capped at 25, and a zero scale is raised to 1.
        assertEquals(10, new BlurPostprocessor(5, 2f, null).getRadius());
        assertEquals("a zero view width", 25, new BlurPostprocessor(5, 1f / 0f, null).getRadius());
        assertEquals(1, new BlurPostprocessor(5, 0f, null).getRadius());
    }

    @Test
    public void loadMoreAppendsTheLastPageThenStops() {
        SearchTestSupport.startBackend();
        FollowFeedModel model = new FollowFeedModel();
        // sendRequest returns false while a request is still loading, so the second call is
        // refused until the first one finishes.
        assertTrue(model.sendRequest(1));
        assertFalse("one request at a time", model.sendRequest(4));
        SearchTestSupport.await(() -> !model.isLoading());
        assertTrue(model.isHasMore());
        // After the first page of 10 the model reports more. The next page adds 3 items for 13 in
        // all, item 11 carries aid 8011, and hasMore turns false.
        assertTrue(model.sendRequest(4));
        SearchTestSupport.await(() -> !model.isLoading());
        assertEquals(13, model.getItems().size());
        assertEquals("8011", model.getItems().get(11).getAid());
        assertFalse(model.isHasMore());
        // This call with 1 replaces the list with the first page of 10 rather than appending to
        // it.
        assertTrue(model.sendRequest(1));
        SearchTestSupport.await(() -> !model.isLoading());
        assertEquals("a refresh starts again from the first page", 10, model.getItems().size());
    }
}
