/*
 * Builds a sticker widget from FlowFeedServiceProvider, attaches it to an InteractStickerParent in
 * a 1000 by 1000 frame and hands it a video parsed from JSON. Track x, y, w and h are fractions of
 * that frame, so the vote at 0.5, 0.3 sized 0.4 by 0.2 becomes a 400 by 200 box centred at 500,
 * 300. Playback time comes from the time field through a supplier, so a test moves the video by
 * setting that field between taps.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.flowfeed.service.FlowFeedServiceProvider;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data.StickerItem;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.BaseStickerPopupView;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.InteractStickerParent;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.InteractStickerView;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.VoteStickerView;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget.InteractStickerWidget;
import com.ss.android.ugc.aweme.sticker.InteractStickerParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A video's interactive stickers as a feed cell's sticker widget shows them: each type's view from its
 * factory, vote bars placed over the vote's place, pop-ups on a tap at a sticker's place and time.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractStickerWidgetTest {
    /**
     * Holds three stickers: a vote with 30 and 10 votes, a place sticker 400 by 100 at 500, 800
     * turned 90 degrees, and a text sticker 100 by 100 at 200, 500 shown from 0 to 1000 ms. Their
     * indexes 0 to 2 match the item order the tests read.
     */
    private static final String STICKERS = "{\"interaction_stickers\": ["
            + "{\"type\": 2, \"index\": 0, \"track_info\": \"[{\\\"x\\\":0.5,\\\"y\\\":0.3,\\\"w\\\":0.4,\\\"h\\\":0.2}]\","
            + " \"vote_info\": {\"vote_id\": 7, \"question\": \"Tea or coffee?\", \"options\": ["
            + "{\"option_id\": 1, \"option_text\": \"Tea\", \"vote_count\": 30},"
            + "{\"option_id\": 2, \"option_text\": \"Coffee\", \"vote_count\": 10}]}},"
            + "{\"type\": 1, \"index\": 1, \"track_info\": \"[{\\\"x\\\":0.5,\\\"y\\\":0.8,\\\"w\\\":0.4,\\\"h\\\":0.1,\\\"r\\\":90}]\","
            + " \"poi_info\": {\"poi_name\": \"Harbour Cafe\", \"address\": \"1 Pier St\"}},"
            + "{\"type\": 0, \"index\": 2, \"attr\": \"{\\\"text\\\":\\\"Hello\\\"}\","
            + " \"track_info\": \"[{\\\"x\\\":0.2,\\\"y\\\":0.5,\\\"w\\\":0.1,\\\"h\\\":0.1,\\\"start_time\\\":0,\\\"end_time\\\":1000}]\"}]}";

    /**
     * Playback time in ms handed to the widget; it starts at 0.
     */
    private long time;

    /**
     * Each call builds a new activity, so widgets never share a layer. The params give the frame
     * its 1000 by 1000 size and a user.
     */
    private InteractStickerWidget attach(String stickers) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InteractStickerParent layer = new InteractStickerParent(activity);
        activity.setContentView(layer);
        InteractStickerParams params = new InteractStickerParams();
        params.setWidth(1000);
        params.setHeight(1000);
        params.setUser(new User());
        // The follow feed's service makes a video cell's sticker widget.
        InteractStickerWidget widget = (InteractStickerWidget)
                FlowFeedServiceProvider.INSTANCE.getCommonService().newInstanceInteractStickerWidget();
        widget.setStickerItem(params);
        widget.attach(activity, new DataCenter(), layer, activity);
        // The supplier reads the field on each call, so later changes to time reach the widget.
        widget.updateInteractData(() -> time);
        widget.updateAweme(new Gson().fromJson(stickers, Aweme.class));
        return widget;
    }

    /**
     * Sends a press and a release at one point and one instant, in the view's own coordinates.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void stickersArePlacedAndShowTheirPopUpsAtTheirPlaceAndTime() {
        InteractStickerWidget widget = attach(STICKERS);
        // There is one item per sticker in the JSON.
        assertEquals(3, widget.getItems().size());

        // The vote's bars lie over its place: 400 wide, centred at (500, 300).
        InteractStickerView vote = voteLaidOut(widget);
        assertEquals(View.VISIBLE, vote.getVisibility());
        // translationX plus half the width gives the centre, which is 500.
        assertEquals(500f, vote.getTranslationX() + vote.getWidth() / 2f, 0.5f);
        // Width times scaleX is the drawn width, 0.4 of 1000.
        assertEquals(400f, vote.getWidth() * vote.getScaleX(), 0.5f);
        assertEquals("Tea", vote.getOption1Text().getText().toString());

        // A vote for Tea: 31 of 41 votes.
        tap(vote.getOption1View(), 5, 5);
        // Tapping inside the first option sets the status to 1.
        assertEquals(Integer.valueOf(1), vote.getStatus());
        ShadowLooper.idleMainLooper();
        // Tea's 30 votes plus this one make 31 of 41. 31/41 is about 75.6%, shown as 76%, and
        // Coffee's 10/41 is about 24.4%, shown as 24%.
        assertEquals("76%", vote.getOption1Percent().getText().toString());
        assertEquals("24%", vote.getOption2Percent().getText().toString());
        // The vote is kept under vote id 7 with option 1 chosen.
        assertEquals(1L, widget.getSavedVotes().get(7L).getSelectedOptionId());

        // The general sticker shows its text while the video is within its span.
        time = 500;
        // At 500 ms the text sticker is within its 0 to 1000 span, and 200, 500 is its centre, so
        // the tap opens its pop-up.
        assertTrue(widget.onTap(200, 500));
        ShadowLooper.idleMainLooper();
        // Item 2 is the text sticker, whose view owns the pop-up.
        BaseStickerPopupView general = (BaseStickerPopupView) widget.getItems().get(2).getStickerView();
        assertNotNull(general.getPopupWindow());
        assertTrue(general.getPopupWindow().isShowing());
        // The bubble's first child shows the text taken from the sticker's attr.
        assertEquals("Hello", ((TextView) general.getPopupWindow().bubbleLayout.getChildAt(0)).getText().toString());
        assertTrue(widget.getPopShown());
        // 1500 ms is past the sticker's 1000 ms end.
        time = 1500;
        general.hideChild(2);
        // With the pop-up hidden and the time past the span, the same tap at the centre is no
        // longer a hit.
        assertFalse(widget.onTap(200, 500));

        // The place's sticker is turned a quarter: 400 tall and 100 wide around (500, 800).
        assertTrue(widget.onTap(500, 980));
        // The turned box runs from x 450 to 550 and y 600 to 1000, so the tap at 500, 980 was
        // inside it. 680 falls within the unturned 300 to 700 width but misses the turned box.
        assertFalse(widget.onTap(680, 800));
    }

    /** A vote whose track has no stamps is laid out where it is, unmoved. */
    @Test
    public void voteWithAnEmptyTrackStaysUnmoved() {
        InteractStickerWidget widget = attach("{\"interaction_stickers\": ["
                + "{\"type\": 2, \"index\": 0, \"track_info\": \"[]\","
                + " \"vote_info\": {\"vote_id\": 8, \"question\": \"Tea or coffee?\", \"options\": ["
                + "{\"option_id\": 1, \"option_text\": \"Tea\", \"vote_count\": 3},"
                + "{\"option_id\": 2, \"option_text\": \"Coffee\", \"vote_count\": 1}]}}]}");
        assertEquals(0f, voteLaidOut(widget).getTranslationX(), 0f);
    }

    /** Lays the widget's layer out at 1000 x 1000 and gives the first sticker's vote view. */
    private static InteractStickerView voteLaidOut(InteractStickerWidget widget) {
        // The widget's parent is the layer that attach gave it.
        InteractStickerParent layer = (InteractStickerParent) widget.getParent();
        // Measuring and laying out at exactly 1000 by 1000 gives the sizes the assertions compute
        // from, and idling runs any work the layout posted.
        layer.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        layer.layout(0, 0, 1000, 1000);
        ShadowLooper.idleMainLooper();
        // Item 0 is the vote, and its vote view holds the bars and texts.
        return ((VoteStickerView) widget.getItems().get(0).getStickerView()).getVoteView();
    }

    /** A commerce sticker needs its id and link; a two-sided one records the half that was tapped. */
    @Test
    public void commerceStickerIsHitOnlyWithItsLinkAndKnowsTheTappedHalf() {
        // Sticker id c1 is listed as two-sided; the property is cleared at the end of the test.
        System.setProperty("commerce.two_sided_stickers", "c1");
        // Both stickers share one box, 400 by 200 centred at 500, 500, so x runs from 300 to 700
        // and y from 400 to 600.
        String track = "\"track_info\": \"[{\\\"x\\\":0.5,\\\"y\\\":0.5,\\\"w\\\":0.4,\\\"h\\\":0.2}]\"";
        InteractStickerWidget widget = attach("{\"interaction_stickers\": ["
                + "{\"type\": 5, \"index\": 0, " + track + ", \"attr\": \"{\\\"sticker_id\\\":\\\"c2\\\"}\"},"
                + "{\"type\": 5, \"index\": 1, " + track + ", \"attr\": \"{\\\"sticker_id\\\":\\\"c1\\\","
                + "\\\"schema_url_open_first\\\":\\\"aweme://goods\\\"}\"}]}");
        assertFalse("a sticker without a link is never hit", widget.getItems().get(0).getStickerView().hitTest(0, 0, 500, 500));
        // The tap at 400, 500 is in the shared box, left of centre. The first sticker has no link
        // and cannot take it, so c1 with its link does and records the left half.
        assertTrue(widget.onTap(400, 500));
        assertEquals("left", com.ss.android.ugc.aweme.commercialize.utils.CommerceStickerUtils.getClickSide());
        System.clearProperty("commerce.two_sided_stickers");
    }
}
