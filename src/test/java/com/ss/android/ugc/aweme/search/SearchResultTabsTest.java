/*
 * Checks the result tabs of the search page against the local backend. It covers hashtag, video,
 * user, place, live, music and goods results for a keyword, the empty message, and where taps
 * lead. Every test starts from a page opened in setUp. search() types a keyword and presses
 * search, openTab() clicks a tab by its SearchTabList index, and an empty status line is taken as
 * the sign that a tab has finished loading. rows() lays out the shared result list so its rows
 * exist before their texts are read.
 */
package com.ss.android.ugc.aweme.search;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.lynx.LynxContainerView;
import com.ss.android.ugc.aweme.discover.ui.SearchPoiFragment;
import com.ss.android.ugc.aweme.discover.ui.SearchTabList;
import com.ss.android.ugc.aweme.discover.ui.nearby.NearbyUserListActivity;
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity;
import com.ss.android.ugc.aweme.search.model.SearchParams;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The result tabs beside "All" on the search page, each with its own results from the local backend. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultTabsTest {
    private ActivityController<SearchResultActivity> controller;
    /**
     * Both fields are replaced when a test reopens the page from another route, so tearDown always
     * ends the current page.
     */
    private SearchResultActivity activity;

    @Before
    public void setUp() {
        SearchTestSupport.startBackend();
        controller = SearchTestSupport.openSearch("aweme://search");
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private void search(String keyword) {
        ((EditText) activity.findViewById(R.id.et_search_kw)).setText(keyword);
        activity.findViewById(R.id.btn_search).performClick();
    }

    private void openTab(int index) {
        ((LinearLayout) activity.findViewById(R.id.search_tabs)).getChildAt(index).performClick();
    }

    /**
     * Returns the status text only while it is visible. An empty string means no loading or empty
     * message is on screen.
     */
    private String status() {
        TextView status = activity.findViewById(R.id.search_tab_status);
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : "";
    }

    /** The texts of the tab's rows, as laid out on screen. */
    private List<String> rows(int textId) {
        // The list is laid out at 720 by 4000 px. Only rows created by that layout are read, not
        // every item in the adapter.
        RecyclerView list = activity.findViewById(R.id.search_tab_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A textId of 0 reads the row itself as the text. Otherwise the text is looked up
            // inside the row, and rows without a TextView there are skipped.
            View text = textId == 0 ? row : row.findViewById(textId);
            if (text instanceof TextView) {
                texts.add(((TextView) text).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void theHashtagTabListsTheChallengesOfTheKeywordAndATapOpensOne() {
        search("cat");
        openTab(SearchTabList.HASHTAG_INDEX);
        await(() -> status().isEmpty());
        assertEquals(List.of("#cat", "#catwalk", "#cat dance"), rows(0));
        RecyclerView list = activity.findViewById(R.id.search_tab_list);
        // Tapping the second challenge must start the challenge detail route for id 1002.
        list.getChildAt(1).performClick();
        assertEquals("aweme://challenge/detail/1002",
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void theVideoTabListsAPageOfVideosAndTheNextOnceItsEndShows() {
        search("cat");
        openTab(SearchTabList.VIDEO_INDEX);
        await(() -> status().isEmpty());
        assertEquals("cat dance challenge in the living room\n@dancer1", rows(0).get(0));
        RecyclerView list = activity.findViewById(R.id.search_tab_list);
        // Laying out the list inside the wait brings the end of the first page into view. That is
        // expected to load more until the adapter holds 12 videos and all 12 are laid out.
        await(() -> list.getAdapter().getItemCount() == 12 && rows(0).size() == 12);
        assertEquals("kitten tries the cat dance\n@dancer12", rows(0).get(11));
    }

    @Test
    public void theUserTabListsTheUsersAndAUsersLynxCardInItsPlace() {
        search("cat");
        openTab(SearchTabList.USER_INDEX);
        await(() -> status().isEmpty());
        assertEquals(List.of("Cat Dance Club", "catwalk_daily"), rows(0));
        RecyclerView list = activity.findViewById(R.id.search_tab_list);
        // Position 2 is a Lynx card rather than a plain user row, and its bullet container must
        // hold a WebView. Tapping user row 1 opens the profile route for id 2002.
        LynxContainerView card = (LynxContainerView) list.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(card.getBulletContainerView().getChildAt(0) instanceof WebView);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("aweme://user/profile/2002",
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void fromTheNearbyFeedTheUserTabOpensTheUserListPageWithTheSearchsUsers() {
        // The page from setUp is ended first, so the reopened page, entered from the nearby feed,
        // takes over the controller and activity fields.
        controller.pause().stop().destroy();
        controller = SearchTestSupport.openSearch("aweme://search?enter_from=homepage_fresh");
        activity = controller.get();
        search("cat");
        openTab(SearchTabList.USER_INDEX);
        // Here the user tab launches NearbyUserListActivity instead of listing in place. Building
        // it from the captured intent must list the search's three users.
        android.content.Intent started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        NearbyUserListActivity page = org.robolectric.Robolectric.buildActivity(NearbyUserListActivity.class, started).setup().get();
        RecyclerView list = page.findViewById(R.id.search_tab_list);
        await(() -> list.getAdapter().getItemCount() == 3);
    }

    @Test
    public void thePlaceTabListsThePlacesWhoseNamesHoldTheKeyword() {
        // The place fragment is added into the search container by hand and given its keyword
        // through onSearchParamSet, without going through the tab strip.
        SearchPoiFragment places = new SearchPoiFragment();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.search_container, places).commitNow();
        SearchParams params = new SearchParams();
        params.keyword = "cafe";
        places.onSearchParamSet(params);
        await(() -> status().isEmpty());
        assertEquals(List.of("Harbour Cafe\n1 Quay St", "Garden Cafe\n8 Park Rd", "Hill Cafe\n3 Peak Ln"), rows(0));
    }

    @Test
    public void theMusicAndLiveTabsListTheirOwnResultsAndAWordWithNoneSaysSo() {
        search("cat");
        openTab(SearchTabList.LIVE_INDEX);
        await(() -> status().isEmpty());
        // Live rows are read through the search_live_title view inside each row.
        assertEquals(List.of("Cats at play", "Cat radio", "Cat game night"), rows(R.id.search_live_title));

        openTab(SearchTabList.MUSIC_INDEX);
        await(() -> status().isEmpty());
        assertTrue(rows(0).toString(), !rows(0).isEmpty());

        // A keyword with no results must set the status line to the search_mix_empty string.
        search("qqqzzz");
        await(() -> status().equals(activity.getString(R.string.search_mix_empty)));
    }

    /**
     * Calls rows(0) only for its layout, so the holder at the given position exists.
     */
    private View goodsRow(int position) {
        rows(0);
        return ((RecyclerView) activity.findViewById(R.id.search_tab_list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String goodsText(int position, int textId) {
        View row = goodsRow(position);
        return ((TextView) (textId == 0 ? row : row.findViewById(textId))).getText().toString();
    }

    @Test
    public void theGoodsTabListsTheKeywordsGoodsThenGuessesAndSaysWhenNoneMatch() {
        search("toy");
        openTab(SearchTabList.GOODS_INDEX);
        RecyclerView list = activity.findViewById(R.id.search_tab_list);
        // A product, its video, a seeding card and a product; then the title and two guesses.
        await(() -> {
            // Layout runs on every poll so rows are created as results arrive. The wait ends at
            // exactly 7 items.
            rows(0);
            return list.getAdapter().getItemCount() == 7;
        });
        assertEquals("", status());
        assertEquals("Feather cat wand", goodsText(0, 0));
        assertEquals("Testing the wand", goodsText(1, R.id.search_video_desc));
        assertEquals("Toys cats love", goodsText(2, R.id.title));
        assertEquals("Rope bone", goodsText(3, 0));
        assertEquals(activity.getString(R.string.search_commodity_recommend), goodsText(4, 0));
        assertEquals("Pet comb", goodsText(6, R.id.search_video_desc));

        // The video row must open the video detail route for 8101. The seeding card must open the
        // anchor-videos route for the same video, from the product result page. The cart button on
        // the last guess must log a product entrance click for product g10.
        goodsRow(1).performClick();
        assertEquals("aweme://aweme/detail/8101",
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        goodsRow(2).performClick();
        assertTrue(org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getDataString()
                .startsWith("aweme://anchor_videos?aids=8101&source_page=search_product_result"));
        goodsRow(6).findViewById(R.id.commodity_card_cart).performClick();
        String log = SearchTestSupport.loggedEvents();
        assertTrue(log, log.contains("product_entrance_click") && log.contains("product_id=g10"));

        // For piano no goods match. The first row must be the search_commodity_empty text with
        // guesses after it, and the status line stays empty.
        search("piano");
        await(() -> {
            rows(0);
            return list.getAdapter().getItemCount() == 4;
        });
        assertEquals(activity.getString(R.string.search_commodity_empty), goodsText(0, 0));
        assertEquals("Pet brush", goodsText(2, R.id.search_video_desc));
        assertEquals("", status());
    }
}
