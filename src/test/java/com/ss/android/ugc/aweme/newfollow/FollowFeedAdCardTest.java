/*
 * Puts an ad first in the follow feed and drives its card through time and taps, checking the
 * results through Robolectric shadows and the events that SearchTestSupport records. showCard
 * starts the local backend and opens FollowFeedActivity from its route. It then inserts the ad at
 * position 0, lays the list out by hand and hands back the first row. Each test keeps that one
 * Aweme and changes its raw ad fields after the card is bound, so each later tap acts on the
 * changed data. downloadEvents turns the DownloadEventLogger log lines into one string, so the
 * app-ad test can wait for and match whole lines.
 */
package com.ss.android.ugc.aweme.newfollow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.newfollow.ui.FollowFeedActivity;
import com.ss.android.ugc.aweme.newfollow.vh.CommercialFlowFeedViewHolder;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/** An ad in the follow feed gets the ad card: on screen its cover goes and its play is logged, background taps log the area, the title opens the ad's page, an app ad's buttons download its app. */
@RunWith(RobolectricTestRunner.class)
public class FollowFeedAdCardTest {
    @Test
    public void backgroundTapsLogTheAreaAndTheTitleOpensTheLandingPage() {
        // The ad has an id, a description and raw ad data with a creative id and a web URL, but no
        // type, and its action button reads as the learn-more label.
        Aweme ad = new Aweme();
        ad.aid = "ad1";
        ad.isAd = true;
        ad.desc = "Summer sale";
        ad.awemeRawAd = new AwemeRawAd();
        ad.awemeRawAd.creativeId = 77L;
        ad.awemeRawAd.webUrl = "https://example.com/sale";
        View card = showCard(ad);
        assertEquals(card.getContext().getString(R.string.follow_ad_learn_more),
                ((TextView) card.findViewById(R.id.follow_ad_action_first)).getText().toString());

        // The main looper's clock is moved 400 ms, so any work posted with a delay up to that
        // length has run before the cover and the play log are checked.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(View.GONE, card.findViewById(R.id.follow_ad_cover).getVisibility());
        assertTrue(SearchTestSupport.loggedEvents().contains("result_ad"));

        // A tap on the name, outside the title and buttons, logs the area as "bg_name".
        card.findViewById(R.id.follow_ad_name).performClick();
        assertTrue(SearchTestSupport.loggedEvents().contains("bg_name"));

        card.findViewById(R.id.follow_ad_title).performClick();
        // getNextStartedActivity takes the oldest started intent off the queue. The landing page
        // gets the ad's web URL as its "url" query parameter, not as its own data.
        Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("https://example.com/sale", opened.getData().getQueryParameter("url"));

        // the action button goes to the ad's action presenter: a dial ad calls, and the button's event is logged
        ad.awemeRawAd.type = "dial";
        // The type and number are set on the ad the card already holds, so the button must read
        // the raw ad at tap time to place this call.
        ad.awemeRawAd.phoneNumber = "10086";
        card.findViewById(R.id.follow_ad_action_first).performClick();
        // The dial opens as a "tel:" intent built from the phone number.
        assertEquals("tel:10086", Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertTrue(SearchTestSupport.loggedEvents().contains("click_call"));

        // With no raw ad data, a tap on the more button must log nothing under "bg_more_button".
        ad.awemeRawAd = null;
        card.findViewById(R.id.follow_ad_more).performClick();
        assertFalse(SearchTestSupport.loggedEvents().contains("bg_more_button"));
    }

    @Test
    public void anAppAdsMoreButtonDownloadsTheAppThroughTheAppsDownloaderWithTheCardsTag() {
        // An app ad has an app name and a download URL on the local backend's host, read from the
        // system property. Its adId of 78 is what the download log lines must show.
        Aweme ad = new Aweme();
        ad.aid = "ad2";
        ad.isAd = true;
        ad.awemeRawAd = new AwemeRawAd();
        ad.awemeRawAd.adId = 78L;
        ad.awemeRawAd.creativeId = 78L;
        ad.awemeRawAd.appName = "FollowGame";
        ad.awemeRawAd.downloadUrl = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY) + "/download/game.apk?follow_ad=78";
        View card = showCard(ad);
        // The log is cleared after the card is shown, so the download lines checked below come
        // only from the tap that follows.
        ShadowLog.clear();

        card.findViewById(R.id.follow_ad_more).performClick();
        // The first button switches to the downloading label as soon as the more button is tapped,
        // before the file arrives.
        assertEquals(card.getContext().getString(R.string.follow_ad_downloading),
                ((TextView) card.findViewById(R.id.follow_ad_action_first)).getText().toString());
        // The test waits for the finish line first; only then is the start line checked, with the
        // whole log as the failure message.
        SearchTestSupport.await(() -> downloadEvents().contains("tag=homepage_follow, label=download_finish, adId=78"));
        assertTrue(downloadEvents(), downloadEvents().contains("tag=homepage_follow, label=click_start, adId=78"));
    }

    /**
     * Joins each DownloadEventLogger message, one per line, and gives an empty string when nothing
     * was logged.
     */
    private static String downloadEvents() {
        StringBuilder events = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("DownloadEventLogger")) {
            events.append(item.msg).append('\n');
        }
        return events.toString();
    }

    /** The follow feed from its route, with the ad's card first on screen. */
    private static View showCard(Aweme ad) {
        // The backend must be running before the activity is built from the follow-feed route.
        SearchTestSupport.startBackend();
        FollowFeedActivity page = Robolectric.buildActivity(FollowFeedActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://follow_feed"))).setup().get();
        // The ad goes in at index 0, and the adapter is told about it before layout, so that the
        // first row bound is the ad.
        page.adapter.items.add(0, ad);
        // The list is taken as the content frame's first child.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        page.adapter.notifyDataSetChanged();
        // The list is measured and laid out by hand at 720 by 2000 pixels, so it creates its rows
        // now and child 0 is the ad's card.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        View card = list.getChildAt(0);
        // A wrong view type fails here, before any test taps the card.
        assertTrue(list.getChildViewHolder(card) instanceof CommercialFlowFeedViewHolder);
        return card;
    }
}
