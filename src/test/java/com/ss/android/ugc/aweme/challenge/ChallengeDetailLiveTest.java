/*
 * Opens the challenge detail activity from several routes against the local backend started in
 * setUp, then checks its live tab, inline preview, room taps, media card and unknown challenge.
 * open() first checks that the intent resolves to exactly one activity in the app. It then builds
 * the activity, waits until the live list has an adapter, and lays the list out at 720x2000 so its
 * view holders exist. It keeps the controller so a test can pause the activity. Challenge 1001
 * (#cat) has three live items, 1005 has a media card, and 9999 is unknown.
 */
package com.ss.android.ugc.aweme.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.challenge.live.LiveChallengeDetailAwemeViewHolder;
import com.ss.android.ugc.aweme.challenge.live.LiveChallengeDetailViewHolderV2;
import com.ss.android.ugc.aweme.challenge.ui.ChallengeDetailActivity;
import com.ss.android.ugc.aweme.challenge.ui.viewholder.ChallengeMediaCardViewHolder;
import com.ss.android.ugc.aweme.search.episode.EpisodeDialog;
import org.robolectric.shadows.ShadowDialog;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A challenge page by route: its live tab's rooms, the inline preview, a cell's tap and show log; its media card. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeDetailLiveTest {
    @Before
    public void setUp() {
        SearchTestSupport.startBackend();
    }

    /**
     * Set by open() and used by tests that drive the activity's lifecycle, such as pausing it.
     */
    private ActivityController<ChallengeDetailActivity> controller;

    private ChallengeDetailActivity open(Intent intent) {
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // With the package set, exactly one match shows the route resolves to a single activity
        // inside the app.
        assertEquals(1, RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).size());
        controller = Robolectric.buildActivity(ChallengeDetailActivity.class, intent).setup();
        ChallengeDetailActivity page = controller.get();
        // Idles the main looper on each poll so the backend's answer is delivered and the adapter
        // gets set.
        SearchTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return page.liveList.getAdapter() != null;
        });
        // An exact measure and layout make the RecyclerView bind its visible holders; without them
        // findViewHolderForAdapterPosition returns null.
        page.liveList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.liveList.layout(0, 0, 720, 2000);
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void liveTabPreviewsTheFirstRoomAndATapOpensARoom() {
        // The route that hashtag links use: //challenge/detail with the id as an extra.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://challenge/detail")).putExtra("id", "1001");
        ChallengeDetailActivity page = open(intent);
        assertEquals("#cat", page.titleView.getText().toString());
        RecyclerView list = page.liveList;
        assertEquals(3, list.getAdapter().getItemCount());

        // Position 0 is the preview cell; its play helper is playing room 901, and the show event
        // is logged.
        LiveChallengeDetailViewHolderV2 preview = (LiveChallengeDetailViewHolderV2) list.findViewHolderForAdapterPosition(0);
        assertTrue(preview.isPlaying);
        assertEquals(901, preview.livePlayHelper.getPlayingRoom().id);
        assertTrue(SearchTestSupport.loggedEvents().contains("livesdk_live_show"));

        // Position 2 holds room 903; tapping it starts a room activity carrying the room id, the
        // tag id 1001 and enter_method live_cell.
        LiveChallengeDetailAwemeViewHolder cell = (LiveChallengeDetailAwemeViewHolder) list.findViewHolderForAdapterPosition(2);
        cell.itemView.performClick();
        Intent room = shadowOf(page).getNextStartedActivity();
        assertEquals(903, room.getLongExtra("room_id", 0));
        assertEquals("1001", room.getStringExtra("tag_id"));
        assertEquals("live_cell", room.getStringExtra("enter_method"));

        // Leaving the page pauses the preview.
        controller.pause();
        // Pausing the controller stops the preview's playback.
        assertFalse(preview.isPlaying);
    }

    @Test
    public void inADialogTheAudioRoomIsNotPreviewedAndTheHostEntersTheRoom() {
        // Here the id comes in the path, and in_dialog=1 keeps the first cell from playing.
        ChallengeDetailActivity page = open(new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://challenge/detail/1001?in_dialog=1")));
        LiveChallengeDetailViewHolderV2 preview = (LiveChallengeDetailViewHolderV2) page.liveList.findViewHolderForAdapterPosition(0);
        assertFalse(preview.isPlaying);
        // Position 1 holds the audio room 902. Tapping it binds that room to the page and starts a
        // page whose challenge_page extra is live_detail.
        LiveChallengeDetailAwemeViewHolder audio = (LiveChallengeDetailAwemeViewHolder) page.liveList.findViewHolderForAdapterPosition(1);
        audio.itemView.performClick();
        assertEquals(902, page.getBoundRoom().id);
        assertEquals("live_detail", shadowOf(page).getNextStartedActivity().getStringExtra("challenge_page"));
    }

    @Test
    public void mediaCardPlaysReadsMoreAndPicksEpisodes() {
        ChallengeDetailActivity page = open(new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://challenge/detail/1005")));
        ChallengeMediaCardViewHolder card = page.getMediaCard();
        assertEquals("long river", card.getTitleView().getText().toString());

        card.getPlayButton().performClick();
        // The play button opens a webview route and logs click_play_media.
        Uri played = shadowOf(page).getNextStartedActivity().getData();
        assertEquals("webview", played.getHost());
        assertTrue(SearchTestSupport.loggedEvents().contains("click_play_media"));
        // "Watch now" replays the play button, which opens its latest page again.
        card.getForwardView().performClick();
        assertEquals(played, shadowOf(page).getNextStartedActivity().getData());

        card.getReadMoreView().performClick();
        // Read more opens a page whose query carries tag_id 1005, aid 7301 and cid cp-9.
        Uri detail = shadowOf(page).getNextStartedActivity().getData();
        assertEquals("1005", detail.getQueryParameter("tag_id"));
        assertEquals("7301", detail.getQueryParameter("aid"));
        assertEquals("cp-9", detail.getQueryParameter("cid"));

        // Seven episodes show as 1, 2, 3, ..., 7; "..." opens all 25 episodes of the series.
        RecyclerView strip = card.getEpisodeList();
        // The strip is laid out at 720x200 so its holders exist; position 3 of its 5 items is the
        // "..." cell that opens the EpisodeDialog.
        strip.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 720, 200);
        assertEquals(5, strip.getAdapter().getItemCount());
        strip.findViewHolderForAdapterPosition(3).itemView.performClick();
        EpisodeDialog dialog = (EpisodeDialog) ShadowDialog.getLatestDialog();
        // Idles the main looper until the dialog has loaded all 25 episodes.
        SearchTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return dialog.getEpisodes().size() == 25;
        });
        // pick takes a zero-based index: 9 is episode 10, so the dialog closes and the started
        // page's url ends with seq=10.
        dialog.pick(9);
        assertFalse(dialog.isShowing());
        assertTrue(shadowOf(page).getNextStartedActivity().getData().getQueryParameter("url").endsWith("seq=10"));
    }

    @Test
    public void aHashtagPageFindsItsChallengeByName() {
        // With extra_challenge_is_hashtag the id "cat" is a name, which the page resolves to
        // challenge 1001; detailParam then holds 1001 as its cid.
        ChallengeDetailActivity page = open(new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://challenge/detail"))
                .putExtra("id", "cat").putExtra("extra_challenge_is_hashtag", true));
        assertEquals("#cat", page.titleView.getText().toString());
        assertEquals(3, page.liveList.getAdapter().getItemCount());
        assertEquals("1001", page.detailParam.getCid());
    }

    @Test
    public void anUnknownChallengeShowsNoRooms() {
        // For unknown challenge 9999 the list is empty, getChallenge() is null, and the title
        // shows the challenge_not_found string.
        ChallengeDetailActivity page = open(new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://challenge/detail/9999")));
        assertEquals(0, page.liveList.getAdapter().getItemCount());
        assertNull(page.getChallenge());
        assertEquals(page.getString(com.ss.android.ugc.aweme.R.string.challenge_not_found), page.titleView.getText().toString());
    }
}
