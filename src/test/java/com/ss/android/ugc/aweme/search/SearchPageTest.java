/*
 * Exercises the search page as opened from its route, against the local backend. The tests cover
 * the tabs and the clear button, hiding the keyboard on touch, the kinds of suggestion rows,
 * filling the box from a suggestion's arrow, searching and history, dropping stale suggestion
 * answers, logging for the profile suggestion, where the hint comes from, and the variant entered
 * from the nearby feed. Helpers open the page into the controller field and force the suggestion
 * list to lay out so its view holders exist. They also send raw DOWN/UP pairs where the page's
 * touch handling has to see them.
 */
package com.ss.android.ugc.aweme.search;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.await;
import static com.ss.android.ugc.aweme.search.SearchTestSupport.loggedEvents;
import static com.ss.android.ugc.aweme.search.SearchTestSupport.openSearch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.event.SearchHintEvent;
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker;
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider;
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder;
import com.ss.android.ugc.aweme.discover.ui.NearbySearchContainerFragment;
import com.ss.android.ugc.aweme.discover.ui.SearchTabList;
import com.ss.android.ugc.aweme.discover.ui.nearby.NearbyUserListActivity;
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity;
import com.ss.android.ugc.aweme.utils.EventBus2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The search page as the app opens it (aweme://search), with the local backend behind it. */
@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {
    /**
     * Holds the page opened last so tearDown can end it. Each open() call overwrites it.
     */
    private ActivityController<SearchResultActivity> controller;

    @Before
    public void setUp() {
        SearchTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private SearchResultActivity open(String route) {
        controller = openSearch(route);
        return controller.get();
    }

    private static RecyclerView sugList(SearchResultActivity activity) {
        return activity.findViewById(R.id.search_sug_list);
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured and laid out
     * at 720 by 2000 px before a row is fetched. A position with no laid-out holder would return
     * null and fail on itemView.
     */
    private static View sugRow(SearchResultActivity activity, int position) {
        RecyclerView list = sugList(activity);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Sends a DOWN and then an UP 50 ms later at (5, 5). This goes through the view's touch
     * dispatch instead of calling its click listener directly.
     */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Setting the text starts a suggestion request. The helper returns the same activity once at
     * least one suggestion row exists.
     */
    private static SearchResultActivity typed(SearchResultActivity activity, String keyword) {
        ((EditText) activity.findViewById(R.id.et_search_kw)).setText(keyword);
        await(() -> sugList(activity).getAdapter().getItemCount() > 0);
        return activity;
    }

    @Test
    public void theRouteOpensThePageWithItsTabsAndTheClearButtonEmptiesTheBox() {
        SearchResultActivity activity = open("aweme://search");
        LinearLayout tabs = activity.findViewById(R.id.search_tabs);
        // The tab strip must have one view per tab in SearchTabList, with All first and POI_INDEX
        // at -1.
        assertEquals(SearchTabList.getTabCount(), tabs.getChildCount());
        assertEquals("All", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals(-1, SearchTabList.POI_INDEX);
        EditText input = activity.findViewById(R.id.et_search_kw);
        View clear = activity.findViewById(R.id.btn_clear);
        // The clear button is hidden while the box is empty and shown once text is set. Clearing
        // must leave the cursor visible and the keyboard up.
        assertEquals(View.GONE, clear.getVisibility());
        input.setText("dog");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertTrue(input.isCursorVisible());
        assertTrue(keyboardShown(activity));
    }

    /**
     * Reads the soft-input state that Robolectric's InputMethodManager shadow tracks.
     */
    private static boolean keyboardShown(SearchResultActivity activity) {
        return shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    @Test
    public void aPressOnThePageHidesTheKeyboardButNotOneOnASuggestionsArrow() {
        SearchResultActivity activity = typed(open("aweme://search"), "cat");
        EditText input = activity.findViewById(R.id.et_search_kw);
        View arrow = sugRow(activity, 0).findViewById(R.id.iv_sug_completion);
        long now = SystemClock.uptimeMillis();
        // While a DOWN on the suggestion arrow has no UP yet, a DOWN on the page must not hide the
        // keyboard. Only after the arrow's UP does a later DOWN on the page, at y = 900, hide both
        // the keyboard and the cursor.
        arrow.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        activity.findViewById(R.id.search_intermediate_view).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(keyboardShown(activity));
        arrow.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        activity.findViewById(R.id.search_intermediate_view).dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_DOWN, 5, 900, 0));
        assertFalse(keyboardShown(activity));
        assertFalse(input.isCursorVisible());
    }

    @Test
    public void typingShowsTheBackendsSuggestionsInTheirThreeKinds() {
        SearchResultActivity activity = typed(open("aweme://search"), "cat");
        RecyclerView list = sugList(activity);
        // The cat query must give six rows, the first a plain word suggestion. Position 4 has view
        // type 3, a profile row with nickname, ID and follow tag. Position 5 has view type 2, a
        // user row with a visible verify badge.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("cat videos", text(sugRow(activity, 0), R.id.tv_sug));
        View profile = sugRow(activity, 4);
        assertEquals(3, list.getAdapter().getItemViewType(4));
        assertEquals("Cathy Cooks", text(profile, R.id.tv_nickname));
        assertEquals("Aweme ID: 20231", text(profile, R.id.tv_aweme_id));
        assertEquals("Followed", text(profile, R.id.tv_user_tag));
        View rich = sugRow(activity, 5);
        assertEquals(2, list.getAdapter().getItemViewType(5));
        assertEquals("Meme Cat", text(rich, R.id.tv_nickname));
        assertEquals(View.VISIBLE, rich.findViewById(R.id.iv_avatar_verify).getVisibility());
    }

    @Test
    public void theArrowFillsTheBoxAndATapSearchesAndKeepsTheHistory() {
        SearchResultActivity activity = typed(open("aweme://search"), "dump");
        EditText input = activity.findViewById(R.id.et_search_kw);
        // The arrow puts the suggestion into the box, which starts a new query. The wait is for
        // the list to show exactly that one suggestion.
        sugRow(activity, 0).findViewById(R.id.iv_sug_completion).performClick();
        assertEquals("dumpling recipe", input.getText().toString());
        await(() -> sugList(activity).getAdapter().getItemCount() == 1
                && "dumpling recipe".equals(sugRow(activity, 0).<TextView>findViewById(R.id.tv_sug).getText().toString()));

        // Tapping the row runs the search. The result container shows, the title names the keyword
        // and the All tab, and a trending_words_click event is logged. The keyword and the general
        // query must also reach the impression tracking and search context.
        tap(sugRow(activity, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_result_container).getVisibility());
        assertEquals("Results for “dumpling recipe” in All", text(activity.getWindow().getDecorView(), R.id.search_result_title));
        assertTrue(loggedEvents().contains("trending_words_click"));
        SearchParamBuilder cardParams = ImpressionTracker.getSearchParam(activity.findViewById(R.id.search_result_title));
        assertEquals("dumpling recipe", cardParams.searchKeyword);
        assertEquals("general", SearchContextProvider.getSearchQuery());

        // An UP on the box returns to the intermediate view. With the box emptied, the history
        // shows the searched keyword first, and its clear button removes every row.
        input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.search_intermediate_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.search_result_container).getVisibility());
        input.setText("");
        LinearLayout history = activity.findViewById(R.id.search_history_list);
        assertEquals("dumpling recipe", ((TextView) history.getChildAt(0)).getText().toString());
        activity.findViewById(R.id.search_history_clear).performClick();
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void anAnswerForAnEarlierKeywordIsDropped() throws Exception {
        SearchResultActivity activity = open("aweme://search");
        EditText input = activity.findViewById(R.id.et_search_kw);
        // The cat request is superseded at once. Waiting 300 ms and then draining the main looper
        // gives any late cat answer time to land, and only dump's one suggestion may remain.
        input.setText("cat");
        input.setText("dump");
        await(() -> sugList(activity).getAdapter().getItemCount() > 0);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, sugList(activity).getAdapter().getItemCount());
        assertEquals("dumpling recipe", text(sugRow(activity, 0), R.id.tv_sug));
    }

    @Test
    public void theProfileRowOpensTheUsersProfileRoute() {
        SearchResultActivity activity = typed(open("aweme://search"), "cathy");
        // For cathy the first row is the user row. Tapping it must log a profile-entry event
        // carrying the suggestion source, the keyword and user id 6601, plus a search_sug_click.
        tap(sugRow(activity, 0));
        String events = loggedEvents();
        assertTrue(events, events.contains("enter_personal_detail {enter_method=user_enrich_sug, enter_from=search_sug, search_keyword=cathy, to_user_id=6601"));
        assertTrue(events.contains("search_sug_click"));
    }

    @Test
    public void theHintComesFromTheEntryThenFromHintEvents() {
        SearchResultActivity activity = open("aweme://search");
        EditText input = activity.findViewById(R.id.et_search_kw);
        // With no hint in the route, the box shows Search and then takes the word of a posted
        // SearchHintEvent.
        assertEquals("Search", input.getHint().toString());
        EventBus2.post(new SearchHintEvent("snow in the south", "w9"));
        await(() -> "snow in the south".equals(String.valueOf(input.getHint())));
        // The first page is ended here, so the second open() replaces the controller and tearDown
        // ends only the second page.
        controller.pause().stop().destroy();

        // A hint passed in the route takes precedence: a later hint event is ignored. Searching
        // with an empty box uses the route's hint as the keyword.
        activity = open("aweme://search?search_hint=marathon%20results&display_hint=Try%20marathon");
        EditText entered = activity.findViewById(R.id.et_search_kw);
        EventBus2.post(new SearchHintEvent("snow in the south", "w9"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("marathon results", entered.getHint().toString());
        activity.findViewById(R.id.btn_search).performClick();
        assertEquals("marathon results", entered.getText().toString());
    }

    @Test
    public void enteredFromTheNearbyFeedTheUserTabListsNearbyUsers() {
        // Entered from the nearby feed, the page hosts NearbySearchContainerFragment. The video
        // tab must start nothing, while the user tab starts NearbyUserListActivity with the tab
        // index as search_type.
        SearchResultActivity activity = open("aweme://search?enter_from=homepage_fresh");
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("search") instanceof NearbySearchContainerFragment);
        LinearLayout tabs = activity.findViewById(R.id.search_tabs);
        tabs.getChildAt(SearchTabList.VIDEO_INDEX).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        tabs.getChildAt(SearchTabList.USER_INDEX).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NearbyUserListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(SearchTabList.USER_INDEX, started.getIntExtra("search_type", -1));
        assertFalse(started.getBooleanExtra("missing", false));
    }
}
