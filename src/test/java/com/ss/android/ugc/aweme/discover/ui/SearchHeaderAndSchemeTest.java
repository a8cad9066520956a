/*
 * Tests the search page's header helpers and the search transfer schemes on a Robolectric search
 * page backed by the test backend. Each page-based test opens a route through the support helper
 * and finds the search fragment by tag. App settings are written as JSON into the app preferences
 * before the scheme helpers read them. Other tests build views alone, such as the guide bar and
 * its header wrapper, the correction text, the time formatter and the fade-slide animator. The
 * controller is torn down only when a test opened a page.
 */
package com.ss.android.ugc.aweme.discover.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.newmedia.NewMediaApplication;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.base.HeaderAndFooterWrapper;
import com.ss.android.ugc.aweme.discover.helper.FadeSlideAnimator;
import com.ss.android.ugc.aweme.discover.mixfeed.helper.SearchSchemeHelper;
import com.ss.android.ugc.aweme.discover.model.GuideSearchWord;
import com.ss.android.ugc.aweme.discover.model.SearchPreventSuicide;
import com.ss.android.ugc.aweme.discover.widget.GuideSearchHeadView;
import com.ss.android.ugc.aweme.discover.widget.SearchCorrectTextView;
import com.ss.android.ugc.aweme.search.SearchTestSupport;
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity;
import com.ss.android.ugc.aweme.search.filter.FilterOption;
import com.ss.android.ugc.aweme.search.filter.FilterOptionUtils;
import com.ss.android.ugc.aweme.search.time.TimeFormatterImpl;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The result header helpers and the search-transfer schemes, on the search page. */
@RunWith(RobolectricTestRunner.class)
public class SearchHeaderAndSchemeTest {
    private ActivityController<SearchResultActivity> controller;

    @Before
    public void setUp() {
        SearchTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // The last test never opens a page, so the controller can still be null here.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private BaseDiscoveryAndSearchFragment page(String route) {
        controller = SearchTestSupport.openSearch(route);
        // The page fragment is looked up by the tag "search" in the activity's fragment manager.
        return (BaseDiscoveryAndSearchFragment) controller.get().getSupportFragmentManager().findFragmentByTag("search");
    }

    private static void settings(String json) {
        // commit writes synchronously, so the settings are stored before the page opens or a
        // scheme is built.
        NewMediaApplication.getInst().getSharedPreferences("aweme-app", Context.MODE_PRIVATE).edit()
                .putString("settings_json", json).commit();
    }

    @Test
    public void theHotlineAsksFirstThenOpensTheDialerAndCloseHidesTheCell() {
        BaseDiscoveryAndSearchFragment page = page("aweme://search");
        SearchPreventSuicide help = new SearchPreventSuicide();
        help.phone = "800-810-1117";
        help.url = "https://help.example/psi";
        page.viewController.showPreventSuicide(help);
        View cell = page.getView().findViewById(R.id.search_prevent_suicide);
        assertEquals(View.VISIBLE, cell.getVisibility());

        // Tapping the hint opens a confirm dialog showing the number, and no activity starts
        // before the positive button is pressed.
        cell.findViewById(R.id.search_hint_text).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("800-810-1117", shadowOf(dialog).getMessage().toString());
        assertEquals(null, shadowOf(controller.get()).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dial is started through the main looper, so the looper is idled before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:800-810-1117"), dial.getData());

        // The close control hides the whole cell with GONE.
        cell.findViewById(R.id.search_hint_close).performClick();
        assertEquals(View.GONE, cell.getVisibility());
    }

    @Test
    public void theHintMatchesThePlaceholderOrATabsHint() {
        BaseDiscoveryAndSearchFragment page = page("aweme://search");
        // Both the plain placeholder and a tab's hint count as the hint, but an ordinary keyword
        // does not.
        assertTrue(page.hintPresenter.matchesHint("Search"));
        assertTrue(page.hintPresenter.matchesHint("Search users"));
        assertFalse(page.hintPresenter.matchesHint("cat"));
    }

    @Test
    public void theTransferSchemeCarriesTheEntrySettingsAndAbKeys() {
        // The transfer setting names one settings key and two AB keys. Only "theme" and "color"
        // have values, so "absent" should add no parameter.
        settings("{\"search_transfer_setting\":{\"settings_keys\":[\"theme\"],\"ab_test_keys\":[\"color\",\"absent\"]},"
                + "\"theme\":\"dark\",\"ab_test\":{\"color\":\"red\"}}");
        BaseDiscoveryAndSearchFragment page = page("aweme://search?enter_from=homepage_hot&gid=7001&search_hint=marathon");
        Uri scheme = Uri.parse(SearchSchemeHelper.buildSearchEnterSchema(page.requireActivity()));
        assertTrue(scheme.toString().startsWith("aweme://webview/?url="));
        assertTrue(scheme.getQueryParameter("url").contains("search_transfer"));
        // The route gives homepage_hot, but the built scheme carries magnify as enter_from.
        assertEquals("magnify", scheme.getQueryParameter("enter_from"));
        assertEquals("7001", scheme.getQueryParameter("gid"));
        assertEquals("marathon", scheme.getQueryParameter("ph_word"));
        assertEquals("0", scheme.getQueryParameter("gs_preload"));
        assertEquals("1", scheme.getQueryParameter("live_board"));
        assertEquals("dark", scheme.getQueryParameter("theme"));
        assertEquals("red", scheme.getQueryParameter("color"));
        assertEquals(null, scheme.getQueryParameter("absent"));
        Uri again = Uri.parse(SearchSchemeHelper.buildSearchEnterSchema(page.requireActivity()));
        // A second build gives an empty gid, so the route's gid is carried into only one scheme.
        assertEquals("", again.getQueryParameter("gid"));

        settings("{\"fe_config_collection\":{\"search_transfer\":{\"schema\":\"aweme://lynxview/?channel=transfer\"}}}");
        // A schema set under fe_config_collection is returned unchanged.
        assertEquals("aweme://lynxview/?channel=transfer", SearchSchemeHelper.getSearchTransferSchema());
        settings("not json");
        // When the settings are not valid JSON, the returned schema is a default that contains
        // this name.
        assertTrue(SearchSchemeHelper.getSearchTransferSchema().contains("fe_lynx_main_search_transfer"));
        assertEquals("电影榜", SearchSchemeHelper.getRankTitle(3));
        // A rank type of 2 gives an empty title, unlike type 3.
        assertEquals("", SearchSchemeHelper.getRankTitle(2));
    }

    @Test
    public void theGuideBarBindsItsWordsAndSlidesAwayOnScrollDown() {
        BaseDiscoveryAndSearchFragment page = page("aweme://search");
        Context context = page.requireContext();
        GuideSearchHeadView head = new GuideSearchHeadView(context);
        FrameLayout parent = new FrameLayout(context);
        parent.addView(head);
        GuideSearchBar bar = new GuideSearchBar(head);
        // Null words hide the head. One word shows it with one child.
        bar.bindGuideWords(null, "cat", "general");
        assertEquals(View.GONE, head.getVisibility());
        GuideSearchWord word = new GuideSearchWord();
        word.word = "funny";
        bar.bindGuideWords(Collections.singletonList(word), "cat", "general");
        assertEquals(View.VISIBLE, head.getVisibility());
        assertEquals(1, head.getChildCount());

        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The inner adapter has no items, so the head added to the wrapper is the only row in the
        // list.
        HeaderAndFooterWrapper wrapper = new HeaderAndFooterWrapper(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup p, int t) {
                return new RecyclerView.ViewHolder(new View(p.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            }

            @Override
            public int getItemCount() {
                return 0;
            }
        });
        wrapper.addHeaderView(head);
        list.setAdapter(wrapper);
        // A downward scroll of 30 hides the head.
        bar.onScrolled(list, 0, 30);
        assertEquals(View.GONE, head.getVisibility());
        // Clears the animating state left by the hide before the upward scroll of 30 is expected
        // to show the head again.
        bar.setAnimating(false);
        bar.onScrolled(list, 0, -30);
        assertEquals(View.VISIBLE, head.getVisibility());
    }

    @Test
    public void correctionTextFillsTheTemplateItIsGiven() {
        Context context = page("aweme://search").requireContext();
        SearchCorrectTextView view = new SearchCorrectTextView(context);
        // The word is filled into the template string. The color is opaque ARGB, and it does not
        // appear in the text checked.
        view.setSingleCorrection(R.string.music_list_correction_weak, "cats", 0xFFFE2C55, null);
        assertEquals("Did you mean cats?", view.getText().toString());
    }

    @Test
    public void filtersTimesAndTheFadeSlide() {
        // A null option falls back to the default with filter state 0. An option built from 0 and
        // 7 has state 1.
        assertEquals(0, FilterOptionUtils.getFilterState(FilterOptionUtils.orDefault(null)));
        assertEquals(1, FilterOptionUtils.getFilterState(new FilterOption(0, 7)));
        Context context = NewMediaApplication.getInst();
        // The timestamp is in seconds, one hour before now.
        long hourAgo = System.currentTimeMillis() / 1000 - 3600;
        assertEquals("1 h ago", TimeFormatterImpl.INSTANCE.formatTime(context, hourAgo));
        // With this AB flag set to 1, the same hour-old time is formatted as a coarse range
        // instead.
        context.getSharedPreferences("ab_test", Context.MODE_PRIVATE).edit().putInt("general_search_new_time_display", 1).commit();
        assertEquals("Within a day", TimeFormatterImpl.INSTANCE.formatTime(context, hourAgo));

        View view = new View(context);
        FadeSlideAnimator animator = new FadeSlideAnimator(context, view);
        // prepareShow sets the start of the show animation, with the view visible, fully
        // transparent and shifted off its rest position.
        animator.prepareShow(null);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertNotEquals(0f, view.getTranslationY(), 0f);
        assertEquals(0f, view.getAlpha(), 0f);
    }
}
