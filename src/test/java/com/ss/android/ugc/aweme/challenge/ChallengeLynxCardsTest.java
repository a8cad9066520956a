/*
 * Opens the challenge detail page for a given id against the local search backend and checks the
 * Lynx card list placed above its live rooms. open waits until the page's live list has an
 * adapter, which is taken as the sign that the page's data has arrived. A test then either lays
 * out the card list to inspect its view holders, or checks that a challenge without cards has no
 * card page. The backend data gives challenge 1001 two cards and 1002 none.
 */
package com.ss.android.ugc.aweme.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.challenge.lynx.ChallengeBulletViewHolder;
import com.ss.android.ugc.aweme.challenge.ui.ChallengeDetailActivity;
import com.ss.android.ugc.aweme.challenge.ui.lynx.LynxPageHolder;
import com.ss.android.ugc.aweme.challenge.ui.lynx.VsLiveViewHolder;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A challenge page's Lynx card list: the cards the challenge has, above its rooms. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeLynxCardsTest {
    /**
     * The backend must be running before open builds a page, since open waits on data the page
     * gets from it.
     */
    @Before
    public void setUp() {
        SearchTestSupport.startBackend();
    }

    private ChallengeDetailActivity open(String cid) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://challenge/detail")).putExtra("id", cid);
        ChallengeDetailActivity page = Robolectric.buildActivity(ChallengeDetailActivity.class, intent).setup().get();
        // The main looper is idled inside the poll so that main-thread tasks posted by the page
        // actually run; without this the adapter check could never become true.
        SearchTestSupport.await(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return page.liveList.getAdapter() != null;
        });
        return page;
    }

    @Test
    public void cardsShowAboveTheRoomsAndLoadTheirPages() {
        ChallengeDetailActivity page = open("1001");
        LynxPageHolder cards = page.getLynxPage();
        assertEquals(2, cards.getAdapter().getItemCount());
        RecyclerView list = cards.getRecyclerView();
        // The RecyclerView creates no view holders until it is measured and laid out. A 720 by
        // 2000 px area is expected to fit both cards, so positions 0 and 1 each get a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        // Idling after layout lets the cards' posted work run before the logged events are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof ChallengeBulletViewHolder);
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof VsLiveViewHolder);
        // The card's page starts loading, and its start reaches the Lynx card logger.
        assertTrue(SearchTestSupport.loggedEvents().contains("search_lynx_card_load"));
    }

    @Test
    public void challengeWithoutCardsHasNoCardList() {
        // Challenge 1002 has no cards in the backend data, so getLynxPage returns null rather than
        // an empty holder.
        assertNull(open("1002").getLynxPage());
    }
}
