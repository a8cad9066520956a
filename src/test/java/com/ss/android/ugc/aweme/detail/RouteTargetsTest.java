/*
 * Opens app routes the way a launch does and checks the detail pages they start against data from
 * the test backend that setUp starts. The pages cover a video by id, a hot spot's videos, a list
 * handed over before opening, music by id or by category, and a film or an album. Pages that load
 * from the backend are waited on with SearchTestSupport.await until their adapter or layout
 * reaches the expected size; only then are their contents read. lines turns a page's TextView
 * children into strings in child order and skips other children, which is why a four-child page
 * yields three lines.
 */
package com.ss.android.ugc.aweme.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.detail.ui.DetailActivity;
import com.ss.android.ugc.aweme.discover.mixfeed.Topic;
import com.ss.android.ugc.aweme.discover.mixfeed.search.TopicListPresenter;
import com.ss.android.ugc.aweme.favorites.ui.MediumDetailActivity;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.utils.EventPoster;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.main.page.AwemeChangeCallBack;
import com.ss.android.ugc.aweme.music.ui.MusicDetailActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pages that the app's routes open: videos, hot spots, music and media, by id from the backend. */
@RunWith(RobolectricTestRunner.class)
public class RouteTargetsTest {
    @Before
    public void setUp() {
        SearchTestSupport.startBackend();
    }

    /** Opens the route from the launcher, as the app does, and sets up the screen that it starts. */
    private static <T extends Activity> T open(String route, Class<T> page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse(route))).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Fails with the route as the message when the launch started nothing.
        assertNotNull(route, started);
        // The started intent must resolve to the expected page class before that page is built
        // from it.
        assertEquals(page.getName(), started.resolveActivity(main.getPackageManager()).getClassName());
        return Robolectric.buildActivity(page, started).setup().get();
    }

    private static List<String> lines(LinearLayout page) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < page.getChildCount(); i++) {
            // Only TextView children count.
            if (page.getChildAt(i) instanceof TextView) {
                lines.add(((TextView) page.getChildAt(i)).getText().toString());
            }
        }
        return lines;
    }

    @Test
    public void aVideoRouteShowsThatVideoLoadedByItsId() {
        DetailActivity page = open("aweme://aweme/detail/8000", DetailActivity.class);
        // Waits for the one item loaded from the backend before reading the current aweme.
        SearchTestSupport.await(() -> page.adapter.getItemCount() == 1);
        Aweme shown = AwemeChangeCallBack.of(page).getCurrentAweme();
        assertEquals("8000", shown.getAid());
        assertEquals("With @Bo at #Sunset", shown.getDesc());
    }

    @Test
    public void aHotSpotListsItsWordsVideosWithTheTappedOnePlaying() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opened through SmartRouter from a running MainActivity rather than from a launch intent;
        // the hot spot word and the tapped aweme id travel as route parameters.
        SmartRouter.buildRoute(main, "//hotspot").withParam("hotspot", "Old town at dawn")
                .withParam("aweme_id", "6900000000000000702").open();
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The word has two videos; the current one must be the tapped id's video, recognised by
        // its description.
        SearchTestSupport.await(() -> page.adapter.getItemCount() == 2);
        assertEquals("bakery opens at six", AwemeChangeCallBack.of(page).getCurrentAweme().getDesc());
    }

    @Test
    public void withoutAnIdTheListHandedOverByTheOpeningPageShows() {
        Aweme first = new Aweme();
        first.aid = "1";
        Aweme second = new Aweme();
        second.aid = "2";
        Topic topic = new Topic();
        topic.videoList = Arrays.asList(first, second);
        TopicListPresenter list = new TopicListPresenter();
        list.setData(Arrays.asList(topic));
        // The presenter, holding one topic with two awemes, is posted before the page opens, so
        // the page opened without an id shows this list. No wait is used, since nothing comes from
        // the backend.
        EventPoster.post(list);
        DetailActivity page = open("//aweme/detail", DetailActivity.class);
        assertEquals(2, page.adapter.getItemCount());
        // The first of the handed-over awemes is the current one.
        assertEquals("1", AwemeChangeCallBack.of(page).getCurrentAweme().getAid());
    }

    @Test
    public void musicPagesShowTheMusicByIdAndTheCategories() {
        MusicDetailActivity music = open("aweme://music/detail/6803", MusicDetailActivity.class);
        // The page has four children but only three text lines, so one child isn't a TextView.
        SearchTestSupport.await(() -> music.page.getChildCount() == 4);
        assertEquals(Arrays.asList("Summer Dance", "Sunny Band", "0 videos"), lines(music.page));

        // An id the backend doesn't know leaves a single child showing the not-found text.
        MusicDetailActivity unknown = open("aweme://music/detail/404", MusicDetailActivity.class);
        SearchTestSupport.await(() -> unknown.page.getChildCount() == 1);
        assertEquals(unknown.getString(R.string.music_not_found), lines(unknown.page).get(0));

        // The category route with a process_id shows three children; only the first line is
        // checked.
        MusicDetailActivity categories = open("aweme://music/category/?process_id=p1", MusicDetailActivity.class);
        SearchTestSupport.await(() -> categories.page.getChildCount() == 3);
        assertEquals("Original sounds", lines(categories.page).get(0));
    }

    @Test
    public void mediumAndAlbumRoutesShowTheFilmByItsId() {
        MediumDetailActivity medium = open("aweme://medium_detail?movie_id=6001&enter_from=favorite_page", MediumDetailActivity.class);
        SearchTestSupport.await(() -> medium.page.getChildCount() == 4);
        assertEquals(Arrays.asList("Harbor Lights", "A. Lee", "2000 plays"), lines(medium.page));

        // The album route with an empty eid still shows the film by album_id; its second line is
        // empty and the third reads Episode 1 for seq=1.
        MediumDetailActivity album = open("//long_video_media?album_id=7002&eid=&seq=1", MediumDetailActivity.class);
        SearchTestSupport.await(() -> album.page.getChildCount() == 4);
        assertEquals(Arrays.asList("River of Stars", "", "Episode 1"), lines(album.page));
    }
}
