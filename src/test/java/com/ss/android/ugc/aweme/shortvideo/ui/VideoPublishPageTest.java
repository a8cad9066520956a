/*
 * Opens the publish page the way a deep link does. The main activity starts an entry activity,
 * which starts the publish activity, and each step is built by hand from the intent the previous
 * one started. The first test picks a mini-app anchor through the row's panel and an activity
 * result, then clears it. Along the way it checks the row, the label and the anchor JSON kept in
 * the draft. The second test waits for the hot-spot row's suggestion and picks another hot spot
 * from the search dialog. It then checks that publishing puts that hot spot into both the publish
 * output and the draft.
 */
package com.ss.android.ugc.aweme.shortvideo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.commercialize.anchor.AnchorListManager;
import com.ss.android.ugc.aweme.commercialize.model.AnchorModel;
import com.ss.android.ugc.aweme.discover.hotspot.HotSpotSearchDialog;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;
import com.ss.android.ugc.aweme.services.publish.HotSpotTagPublishModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

/** The publish page opened by route: its anchor row, panel and label, and its hot-spot tag. */
@RunWith(RobolectricTestRunner.class)
public class VideoPublishPageTest {
    /**
     * Starts the local backend and clears the anchor cache. It then gives the files directory free
     * space and follows the route through the two started activities. Finally it waits until the
     * page has filled the anchor cache again.
     */
    private static VideoPublishActivity open(String route) {
        SearchTestSupport.startBackend();
        AnchorListManager.INSTANCE.setAnchorCache(null); // another test's list would end the wait below at once
        // Reports 100,000 total, free and available blocks for the files directory, so StatFs
        // reads of that path find room.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath(),
                100_000, 100_000, 100_000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse(route))).setup().get();
        Intent entry = shadowOf(main).getNextStartedActivity();
        Activity jump = Robolectric.buildActivity(com.ss.android.ugc.aweme.app.PublishVideoJumpActivity.class, entry)
                .setup().get();
        Intent page = shadowOf(jump).getNextStartedActivity();
        assertNotNull("the entry opens the publish page", page);
        VideoPublishActivity activity = Robolectric.buildActivity(VideoPublishActivity.class, page).setup().get();
        // Blocks until the cache is filled, so the rows checked by the tests read this page's
        // anchor list.
        SearchTestSupport.await(() -> AnchorListManager.INSTANCE.getAnchorCache() != null);
        return activity;
    }

    /**
     * Reads an item's title text as a plain string.
     */
    private static String title(PublishSettingItem item) {
        return item.mTitleText.getText().toString();
    }

    @Test
    public void pickedAnchorShowsAsTheLabelAndIsBoundToTheDraft() {
        VideoPublishActivity activity = open("aweme://publish_video");
        VideoPublishFragment page = activity.getFragment();
        ViewGroup root = (ViewGroup) page.getView();
        // The row is the first child of the root's first child, and the label is the first child
        // of its second; both lookups depend on the fragment's view order.
        AnchorSettingItem row = (AnchorSettingItem) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        AnchorPublishSettingItem label = (AnchorPublishSettingItem) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        assertEquals("the recommended anchors name the row", "Mini app, Game and more", row.mSubtitleText.getText().toString());
        assertEquals("the coupon anchor's label", "Coupon", title(label));

        // The label opens its coupon panel while no anchor is chosen.
        label.performClick();
        // Takes the intent that the label's click started; it carries the coupon anchor route.
        Intent coupon = shadowOf(activity).getNextStartedActivity();
        assertEquals("aweme://anchor?anchor_type=8", coupon.getDataString());

        // The row opens the panel; its mini-app entry starts the mini-app picker for a result.
        row.performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        ViewGroup entries = (ViewGroup) panel.findViewById(android.R.id.content);
        ViewGroup list = (ViewGroup) entries.getChildAt(0);
        assertEquals("Mini app", ((TextView) list.getChildAt(0)).getText().toString());
        // One click on the first entry both closes the panel and starts the picker.
        list.getChildAt(0).performClick();
        assertTrue("the panel closes", !panel.isShowing());
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals("aweme://anchor?anchor_type=3", picker.getDataString());

        // Feeds the picker's result back with an id and a title. Idling the main looper afterwards
        // lets posted updates reach the row and the label.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("anchor_id", "tt42").putExtra("anchor_title", "Tiny Farm"));
        ShadowLooper.idleMainLooper();
        assertEquals("Tiny Farm", title(row));
        assertEquals("the live anchor data reaches the label", "Tiny Farm", title(label));
        // The draft keeps the anchor as JSON. Once parsed, its type matches the picker route's
        // anchor_type of 3 and its title matches the result's title. Its extra string carries the
        // result's id.
        AnchorModel bound = AnchorModel.fromJson(page.getDraft().extras.anchorJson);
        assertEquals(3, bound.type);
        assertEquals("Tiny Farm", bound.title);
        assertEquals(4, bound.sourceType);
        assertTrue(bound.extra.contains("tt42"));

        // The row's clear icon takes the anchor off: the draft keeps no anchor.
        row.mIconRight.performClick();
        ShadowLooper.idleMainLooper();
        // A parsed type of -1 means the draft holds no anchor, and the label falls back to the
        // coupon title.
        assertEquals(-1, AnchorModel.fromJson(page.getDraft().extras.anchorJson).type);
        assertEquals("Coupon", title(label));
    }

    @Test
    public void hotSpotOfTheVideoIsPickedAndPublished() {
        // The route adds a zip_uri query naming the video file.
        VideoPublishActivity activity = open("aweme://publish_video?zip_uri=video/cat_dance.zip");
        VideoPublishFragment page = activity.getFragment();
        // The third child of the fragment root holds the hot-spot row.
        ViewGroup hotSpots = (ViewGroup) ((ViewGroup) page.getView()).getChildAt(2);
        HotSpotTagSettingItem row = (HotSpotTagSettingItem) hotSpots.getChildAt(0);
        // The suggestion arrives later than the page setup, so the test waits for its text before
        // checking it.
        SearchTestSupport.await(() -> row.mSubtitleText.getText().toString().contains("cat dance"));
        assertEquals("可能相关: cat dance challenge", row.mSubtitleText.getText().toString());

        hotSpots.performClick();
        HotSpotSearchDialog dialog = (HotSpotSearchDialog) ShadowDialog.getLatestDialog();
        // The recommended header and hot spot, then the header of all eight.
        assertEquals(11, dialog.adapter.getItemCount());
        RecyclerView list = dialog.getRecyclerView();
        // Measures and lays out the list by hand so view holders exist. Position 4 is the second
        // of the eight hot spots: header 0, recommended 1, header 2, then 3 and 4.
        list.measure(0, 0);
        list.layout(0, 0, 720, 2560);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals("new phone launch", title(row));

        // publish puts the picked title and its sentence id into two places: the extension data
        // under the HotSpotPublishExtensions key, and the hot-spot fields of the draft's anchor
        // JSON.
        page.publish();
        assertEquals(new HotSpotTagPublishModel("new phone launch", "6002"),
                page.getPublishOutput().getExtensionData().get("HotSpotPublishExtensions"));
        AnchorModel draft = AnchorModel.fromJson(page.getDraft().extras.anchorJson);
        assertEquals("new phone launch", draft.hotSpotTitle);
        assertEquals("6002", draft.hotSpotSentenceId);
    }
}
