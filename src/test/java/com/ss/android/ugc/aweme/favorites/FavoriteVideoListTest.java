/*
 * Opens FavoriteVideoListActivity by its route against the test backend and waits until at least
 * ten rows are loaded. It then lays out the list by hand and clicks two rows. The first row, a
 * film, must log the detail-entry event with its id 6000. The sixth row, an album, must show the
 * offline toast instead.
 */
package com.ss.android.ugc.aweme.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.favorites.ui.FavoriteVideoListActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The collected films page: a film opens its detail, an album taken down says so. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteVideoListTest {
    @Test
    public void filmClickLogsItsDetailAndATakenDownAlbumShowsAToast() {
        SearchTestSupport.startBackend();
        FavoriteVideoListActivity page = Robolectric.buildActivity(FavoriteVideoListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://favorite_long_video"))).setup().get();
        // Loading is asynchronous, so the test polls the adapter's count. Rows exist as views only
        // after the explicit layout below.
        SearchTestSupport.await(() -> page.getAdapter().getItemCount() >= 10);
        // The list must be the first child of the content view. The cast fails if the page puts
        // anything else there.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // An explicit 720 by 2000 measure and layout makes the RecyclerView create its child rows.
        // getChildAt(5) below needs at least six rows on screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 2000);
        assertEquals("The Long Night",
                ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.settings_item_title)).getText().toString());

        list.getChildAt(0).performClick();
        assertTrue(SearchTestSupport.loggedEvents().contains("enter_entertainment_detail"));
        assertTrue(SearchTestSupport.loggedEvents().contains("6000"));

        // Child 5 is the sixth laid-out row. Its click shows the offline toast.
        list.getChildAt(5).performClick();
        assertEquals(page.getString(R.string.collect_album_offline), ShadowToast.getTextOfLatestToast());
    }
}
