/*
 * Checks the search tracking state held by shared singletons. MobParamProviderStackImpl keeps
 * param sequences under owner ids, and SearchContextProvider reads the top one. SearchMobLogger
 * keeps per-key params that EventLogUtils.resolveParams turns into video event fields.
 * ImpressionTrackerFactory finds a view's params on the view itself or on an ancestor up to the
 * decor view. Posted search events come back as lines of the event log. The first two tests remove
 * or reset what they add before they end.
 */
package com.ss.android.ugc.aweme.search;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.loggedEvents;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.discover.mob.FeedEnterEvent;
import com.ss.android.ugc.aweme.discover.mob.ImpressionTrackerFactory;
import com.ss.android.ugc.aweme.discover.mob.SearchContextProvider;
import com.ss.android.ugc.aweme.discover.mob.SearchModeEvent;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.search.logging.SearchMobLogger;
import com.ss.android.ugc.aweme.search.param.MobParamProviderStackImpl;
import com.ss.android.ugc.aweme.search.param.MobParamSequenceImpl;
import com.ss.android.ugc.aweme.search.param.SearchMobParam;
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder;
import com.ss.android.ugc.aweme.utils.EventLogUtils;

import java.util.Map;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The search tracking state: the parameter stack, the per-view params, the video event getters. */
@RunWith(RobolectricTestRunner.class)
public class SearchTrackingTest {
    /**
     * Builds a sequence with one param in slot 0: the param's name is read back as the request id
     * and its value as the search id, as the first asserts of the stack test show.
     */
    private static MobParamSequenceImpl sequence(String requestId, String searchId) {
        MobParamSequenceImpl sequence = new MobParamSequenceImpl();
        SearchMobParam param = new SearchMobParam();
        param.name = requestId;
        param.value = searchId;
        sequence.setParam(0, param);
        return sequence;
    }

    @Test
    public void theStackGivesTheTopSearchAndOnlyItsOwnerRemovesIt() {
        MobParamProviderStackImpl stack = MobParamProviderStackImpl.INSTANCE;
        MobParamSequenceImpl general = sequence("req-1", "search-1");
        MobParamSequenceImpl replaced = sequence("req-2", "search-2");
        MobParamSequenceImpl user = sequence("req-3", "search-3");
        // Two sequences go under owner 1 and one under owner 2, so user is on top.
        stack.pushProvider(1, general);
        stack.pushProvider(1, replaced);
        stack.pushProvider(2, user);
        assertEquals("search-3", SearchContextProvider.INSTANCE.getSearchId(0));
        assertEquals("req-3", SearchContextProvider.INSTANCE.getRequestId(0));
        // Owner 1 removes while owner 2 is on top, and the top stays user.
        stack.removeProvider(1);
        assertSame(user, stack.getCurrentProvider());
        stack.removeProvider(2);
        // With owner 2 gone, replaced rather than general is current.
        assertSame(replaced, stack.getCurrentProvider());
        // The sequence taken off the stack no longer yields its search id, because its current
        // param value now reads empty.
        assertEquals("", user.getCurrentParam().value);
        // One more removal by owner 1 leaves no provider at all, so general is not reachable
        // either.
        stack.removeProvider(1);
        assertNull(stack.getCurrentProvider());
        // With no provider the search id is the empty string, not null.
        assertEquals("", SearchContextProvider.INSTANCE.getSearchId(0));
    }

    @Test
    public void videoEventsGetTheSearchFieldsUntilTheParamsAreReset() {
        // The three providers derive per-video fields from the aid. For aid 42 they give item-42,
        // third-42 and page-42 as list_item_id, search_third_item_id and search_result_page.
        SearchParamBuilder builder = SearchParamBuilder.Companion.create().setListResultType("video");
        builder.withAwemeTextProvider(aweme -> "item-" + aweme.aid)
                .withSecondaryProvider(aweme -> "third-" + aweme.aid);
        builder.tertiaryProvider = aweme -> "page-" + aweme.aid;
        Aweme aweme = new Aweme();
        aweme.aid = "42";
        // The params are stored under key 7, the same last argument each resolveParams call below
        // passes to find them.
        SearchMobLogger.INSTANCE.setMobParams(7, builder);
        Map<String, String> play = EventLogUtils.resolveParams("play_time", aweme, 0, 7);
        assertEquals("video", play.get("list_result_type"));
        assertEquals("item-42", play.get("list_item_id"));
        assertEquals("third-42", play.get("search_third_item_id"));
        assertEquals("page-42", play.get("search_result_page"));
        // With no video the item id falls back to the empty string instead of failing.
        assertEquals("", EventLogUtils.resolveParams("video_play", null, 0, 7).get("list_item_id"));

        // After the reset under key 7, resolveParams yields an empty map and the page type
        // resolver an empty string.
        SearchMobLogger.getInstance().resetMobParams(7);
        assertTrue(EventLogUtils.resolveParams("video_play", aweme, 0, 7).isEmpty());
        assertEquals("", SearchMobLogger.pageTypeResolver.resolve(aweme, "video_play", 0));
    }

    @Test
    public void aViewFindsTheParamsOfItsOwnOrOfItsScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View card = new View(activity);
        root.addView(card);
        activity.setContentView(root);
        ImpressionTrackerFactory tracker = new ImpressionTrackerFactory();
        // Before anything is set the lookup still returns params, with an empty keyword.
        assertEquals("", tracker.getSearchParam(card).searchKeyword);
        SearchParamBuilder screen = SearchParamBuilder.Companion.create().setSearchKeyword("cat").setSearchLabel("general");
        // Params set on the decor view reach the card, which has none of its own, through its
        // ancestors.
        tracker.setSearchParam(activity.getWindow().getDecorView(), screen);
        assertSame(screen, tracker.getSearchParam(card));
        SearchParamBuilder own = SearchParamBuilder.Companion.create().setSearchKeyword("dog");
        // The card's own params win over the screen's.
        tracker.setSearchParam(card, own);
        assertSame(own, tracker.getSearchParam(card));

        // Binding from root, which has no params, picks up the screen's: the reported query is the
        // label general, not the keyword cat, and enter-from is empty.
        SearchContextProvider.INSTANCE.bindSearchParam(root, null, 3);
        assertEquals("general", SearchContextProvider.getSearchQuery());
        assertEquals("", SearchContextProvider.getEnterFrom());
        // Clearing the card's own params makes the lookup fall back to the screen's again.
        tracker.clearSearchParam(card);
        assertSame(screen, tracker.getSearchParam(card));
    }

    @Test
    public void searchEventsCarryTheirFields() {
        FeedEnterEvent feed = new FeedEnterEvent().setEnterFrom("general_search");
        feed.groupId = "42";
        feed.searchKeyword = "cat";
        feed.post();
        // A null flag is left out of the logged line, which carries only enter_method.
        new SearchModeEvent().setEnterMethod("click").setFeFlag(null).post();
        // loggedEvents first waits on the log thread so that both posts are written.
        String events = loggedEvents();
        // log_pb is logged as an empty object although it was never set, and the fields must
        // follow the order of this string.
        assertTrue(events, events.contains("feed_enter {enter_from=general_search, log_pb={}, group_id=42, search_keyword=cat}"));
        assertTrue(events, events.contains("search_mode {enter_method=click}"));
    }
}
