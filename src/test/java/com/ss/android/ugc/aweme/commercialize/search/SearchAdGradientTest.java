/*
 * Opens the search result page and drives SearchAdGradientHelper by hand. A layout change on the
 * ad's item builds a gradient from the ad's background colour and puts it on the search container.
 * TabIndexObserver clears the background for tab 1 and restores the same drawable for tab 0. Once
 * the ad's colour does not parse, a tab change leaves the page background untouched.
 */
package com.ss.android.ugc.aweme.commercialize.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.search.SearchTestSupport;
import com.ss.android.ugc.aweme.search.activity.SearchResultActivity;

import kotlin.jvm.internal.Ref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A search ad tints the search page behind it, on the general tab only. */
@RunWith(RobolectricTestRunner.class)
public class SearchAdGradientTest {
    /**
     * Builds an Aweme whose raw ad carries only a background colour string, valid or not.
     */
    private static Aweme ad(String color) {
        Aweme aweme = new Aweme();
        aweme.awemeRawAd = new AwemeRawAd();
        aweme.awemeRawAd.backgroundColor = color;
        return aweme;
    }

    @Test
    public void adBackgroundShowsOnTheSearchPageAndHidesOnOtherTabs() {
        SearchTestSupport.startBackend();
        // Opens SearchResultActivity through the search route. Its search_container view is the
        // page whose background the helper sets.
        SearchResultActivity activity = SearchTestSupport.openSearch("aweme://search").get();
        View page = activity.findViewById(R.id.search_container);
        FrameLayout item = new FrameLayout(activity);
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) { };
        SearchAdGradientHelper helper = new SearchAdGradientHelper(new RecyclerView(activity), holder);
        helper.setAweme(ad("#FF3366"));
        // The item is given a 300 by 200 size before the listener runs, so it is measured for the
        // gradient.
        item.layout(0, 0, 300, 200);
        // onLayoutChange is called directly with new bounds 0,0,300,200 and old bounds of zero.
        // That layout pass is what builds the gradient and sets the page background.
        new BackgroundLayoutListener(helper, 0, new Ref.IntRef(), new Ref.IntRef())
                .onLayoutChange(item, 0, 0, 300, 200, 0, 0, 0, 0);
        assertNotNull(helper.getGradientDrawable());
        assertSame(helper.getBackground(), page.getBackground());

        TabIndexObserver observer = new TabIndexObserver(helper);
        // Tab 1 clears the page background; tab 0 puts back the very same drawable, as assertSame
        // checks.
        observer.onChanged(1);
        assertNull(page.getBackground());
        observer.onChanged(0);
        assertSame(helper.getBackground(), page.getBackground());

        // An ad without a colour that parses leaves the page as it is.
        helper.setAweme(ad("not a colour"));
        // "not a colour" fails the helper's colour check, so the switch to tab 1 below leaves the
        // earlier background in place.
        assertFalse(helper.hasValidBackgroundColor(helper.getAweme()));
        observer.onChanged(1);
        assertSame(helper.getBackground(), page.getBackground());
    }
}
