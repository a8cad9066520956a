/*
 * Checks the logging and navigation of goods-search cells using real view holders under
 * Robolectric. One test binds a video cell to an anonymous subclass of
 * SearchCommodityBaseViewHolder, drives play start and stop, and then reads the shared event log
 * from SearchTestSupport. The other test binds a product to SearchCommodityGoodViewHolder and
 * clicks it. It then reads the activity that the click started from the shadow of the host
 * activity, first for a preview product and then, after rebinding, for a mini-app product.
 */
package com.ss.android.ugc.aweme.discover.commodity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.discover.commodity.holder.SearchCommodityBaseViewHolder;
import com.ss.android.ugc.aweme.discover.commodity.holder.SearchCommodityGoodViewHolder;
import com.ss.android.ugc.aweme.discover.model.Commodity;
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy;
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A goods cell's video logs video_play when it starts and play_time when it stops; a product cell's
 * tap opens the product's preview with where it came from, or its mini app.
 */
@RunWith(RobolectricTestRunner.class)
public class CommodityPlayLogTest {
    @Test
    public void videoPlayAndPlayTimeCarryTheCellsVideo() {
        SearchAggregateCommodity cell = new SearchAggregateCommodity();
        cell.resultType = 3;
        // The cell carries a video with an id and an author id; the log assertions later look for
        // that video id.
        cell.aweme = new Aweme();
        cell.aweme.aid = "8101";
        cell.aweme.author = new User();
        cell.aweme.author.uid = "77";
        // The base holder is created through an empty anonymous subclass, with a plain View as its
        // item view.
        SearchCommodityBaseViewHolder holder = new SearchCommodityBaseViewHolder(new View(RuntimeEnvironment.getApplication())) {
        };
        // The play callbacks are invoked after bind, so they act on the bound cell.
        holder.bind(cell);
        holder.onPlayStart();
        holder.onPlayStop();
        // Waits for play_time, which is logged on stop, before reading the log once for the
        // remaining checks.
        SearchTestSupport.await(() -> SearchTestSupport.loggedEvents().contains("play_time"));
        String log = SearchTestSupport.loggedEvents();
        assertTrue(log.contains("video_play"));
        // The logged events carry the video id 8101 as well as the word "video".
        assertTrue(log.contains("8101"));
        assertTrue(log.contains("video"));
    }

    @Test
    public void aProductTapOpensItsPreviewWithItsSource() {
        SearchAggregateCommodity cell = new SearchAggregateCommodity();
        cell.commodity = new Commodity();
        cell.commodity.gid = "g1";
        // A preview product with a webview schema takes the path that opens a page through an
        // activity start.
        cell.commodity.isPreview = true;
        cell.commodity.schema = "aweme://webview/?url=https%3A%2F%2Fshop.example%2Fg1";
        // A real, set-up Activity is used as the holder's context so the click's startActivity is
        // recorded by its shadow.
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        SearchCommodityGoodViewHolder holder = new SearchCommodityGoodViewHolder(new TextView(page), MiniAppServiceProxy.inst().getService());
        holder.bind(cell);
        // The opened URI must carry enter_method goods and meta_params naming video_card, and a
        // click_product event must be logged.
        holder.itemView.performClick();
        Uri opened = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getData();
        assertEquals("goods", opened.getQueryParameter("enter_method"));
        assertTrue(opened.getQueryParameter("meta_params").contains("video_card"));
        assertTrue(SearchTestSupport.loggedEvents().contains("click_product"));

        // A mini-app product goes to the mini-app runtime, which opens the app's window.
        cell.commodity.isPreview = false;
        // Rebinding the same holder with mini-app flags and an sslocal microapp schema sends the
        // click to the mini-app service passed to the holder's constructor.
        cell.commodity.isMiniApp = true;
        cell.commodity.schema = "sslocal://microapp?app_id=1";
        holder.bind(cell);
        holder.itemView.performClick();
        // The window starts only after queued main-looper work runs, so the looper is idled before
        // the next started activity is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(com.bytedance.bdp.appbase.view.ViewWindowActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
