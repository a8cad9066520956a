/*
 * Drives the POI image preview, the POI detail page and the bubble popup under Robolectric. route
 * builds a view intent for an aweme URL and checks that exactly one of the app's activities takes
 * it; each page under test is then built from that intent. The preview test saves a small local
 * file and checks the copy in the public Pictures folder. The detail tests read the web view's
 * loaded URL and the goods shelf's rows. The bubble test runs the hide animation on a popup shown
 * over a real activity window.
 */
package com.ss.android.ugc.aweme.poi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebView;
import com.ss.android.ugc.aweme.poi.preview.PoiImagePreviewActivity;
import com.ss.android.ugc.aweme.poi.ui.PoiActivityDetailActivity;
import com.ss.android.ugc.aweme.poi.widget.BubbleAnimationController;
import com.ss.android.ugc.aweme.poi.widget.BubbleLayout;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The POI image preview (counter, title, save), the POI detail web page and the bubble popup. */
@RunWith(RobolectricTestRunner.class)
public class PoiPagesTest {
    private static Intent route(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Limiting the intent to this package means only the app's own manifest entries count. The
        // assertion fails when a route is claimed by no activity or by more than one.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(1, RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0).size());
        return intent;
    }

    @Test
    public void previewShowsCounterAndTitleAndSavesTheShownImage() throws Exception {
        // The image is a 3-byte file, so the saved copy can be matched by its size.
        File image = new File(RuntimeEnvironment.getApplication().getFilesDir(), "p.png");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        // Write access to storage is granted before the page opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = "file://" + image.getPath();
        // The urls parameter is one encoded, comma-separated value holding two images. The titles
        // are split on the comma in the same order, and download=1 is what the test expects to
        // show the save button.
        PoiImagePreviewActivity page = Robolectric.buildActivity(PoiImagePreviewActivity.class,
                route("aweme://poi_preview?urls=" + Uri.encode(url + ",file:///b.png") + "&titles=Shop,Menu&download=1")).setup().get();
        TextView counter = page.findViewById(R.id.poi_preview_number);
        TextView title = page.findViewById(R.id.poi_preview_title);
        assertEquals("1/2", counter.getText().toString());
        assertEquals("Shop", title.getText().toString());
        View backdrop = ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("white text on black", android.graphics.Color.BLACK,
                ((android.graphics.drawable.ColorDrawable) backdrop.getBackground()).getColor());
        assertEquals(android.graphics.Color.WHITE, title.getCurrentTextColor());
        // The counter view is the NumberIndicator and holds the pager. Paging to index 1 must
        // switch the title, and the test goes back to 0 so the save acts on the one image file
        // that exists.
        ViewPager pager = ((com.ss.android.ugc.aweme.poi.preview.view.indicator.NumberIndicator) counter).viewPager;
        pager.setCurrentItem(1);
        assertEquals("Menu", title.getText().toString());
        pager.setCurrentItem(0);

        View save = page.findViewById(R.id.poi_preview_download);
        assertEquals(View.VISIBLE, save.getVisibility());
        save.performClick();
        // Waits until the latest toast is the saved message.
        SearchTestSupport.await(() -> page.getString(R.string.gallery_saved).equals(ShadowToast.getTextOfLatestToast()));
        // listFiles gives null if the Pictures folder was never created, so a save that wrote
        // nothing fails here.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertEquals(3, saved[0].length());
        // The save button must be enabled again once the save has finished.
        assertTrue(save.isEnabled());
    }

    @Test
    public void detailPageLoadsItsUrlWithThePoiFields() {
        // The detail URL keeps its own a=1 query. The poi_id and item_id from the route must be
        // added to the URL the web view loads.
        PoiActivityDetailActivity page = Robolectric.buildActivity(PoiActivityDetailActivity.class,
                route("aweme://poi/detail?url=" + Uri.encode("https://poi.example/detail?a=1") + "&poi_id=77&item_id=99")).setup().get();
        CrossPlatformWebView web = page.findViewById(R.id.poi_cross_platform_view);
        Uri loaded = Uri.parse(web.getCurrentUrl());
        assertEquals("1", loaded.getQueryParameter("a"));
        assertEquals("77", loaded.getQueryParameter("poi_id"));
        assertEquals("99", loaded.getQueryParameter("item_id"));
        assertTrue(page.getPreparedForPreDraw());
    }

    @Test
    public void shelfRowsOpenTheirPagesAndMoreGoesToBulletWhenFlagged() {
        // The goods list holds two rows, one with schema_type 3 and one with schema_type 1, and a
        // separate more entry. That is why the shelf has 3 children, with the more entry at index
        // 2.
        String spu = "[{\"schema_type\":3,\"url\":\"aweme://poi/detail?activity=1\",\"title\":\"Set meal\"},"
                + "{\"schema_type\":1,\"url\":\"sslocal://microapp?app_id=1\",\"title\":\"Mini\"}]";
        String more = "{\"schema_type\":1,\"url\":\"aweme://poi/detail?activity=1\",\"title\":\"More\"}";
        PoiActivityDetailActivity page = Robolectric.buildActivity(PoiActivityDetailActivity.class,
                route("aweme://poi/detail?url=" + Uri.encode("https://poi.example/d") + "&poi_id=5&item_id=6&enter_from=homepage&spu="
                        + Uri.encode(spu) + "&spu_more=" + Uri.encode(more))).setup().get();
        com.ss.android.ugc.aweme.poi.ui.detail.component.PoiSpuShelfLayout shelf = page.getShelf();
        assertEquals(3, shelf.getChildCount());

        // The first row's page must get the poi id, item id and enter_from of the route that
        // opened this page.
        shelf.getChildAt(0).performClick();
        Uri opened = shadowOf(page).getNextStartedActivity().getData();
        assertEquals("5", opened.getQueryParameter("poi_id"));
        assertEquals("6", opened.getQueryParameter("item_id"));
        assertEquals("homepage", opened.getQueryParameter("enter_from"));

        // A micro-app row needs a login, which no one can give here: nothing opens.
        shelf.getChildAt(1).performClick();
        // The tap must start no activity at all.
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        // commit writes the flag at once, before the tap. The more entry reads it when clicked and
        // then opens the web page in a "webview" route.
        RuntimeEnvironment.getApplication().getSharedPreferences("ab_test", 0).edit()
                .putBoolean("poi_detail_tab_switch_to_bullet", true).commit();
        shelf.getChildAt(2).performClick();
        Uri bullet = shadowOf(page).getNextStartedActivity().getData();
        assertEquals("webview", bullet.getHost());
        // The detail URL is passed in the webview route's url parameter and still carries poi_id
        // 5.
        assertEquals("5", Uri.parse(bullet.getQueryParameter("url")).getQueryParameter("poi_id"));
        assertTrue(SearchTestSupport.loggedEvents().contains("project_click_more"));

        // Goods links that are not JSON leave the shelf out; the page still opens.
        PoiActivityDetailActivity unreadable = Robolectric.buildActivity(PoiActivityDetailActivity.class,
                route("aweme://poi/detail?url=" + Uri.encode("https://poi.example/d") + "&poi_id=5&spu=" + Uri.encode("not json"))).setup().get();
        // getShelf gives null when the goods value cannot be read as JSON.
        assertEquals(null, unreadable.getShelf());
    }

    @Test
    public void hiddenBubbleGoesAndDismissesItsPopup() {
        // The anchor is set as a real activity's content, so it has a window and showAtLocation
        // can show the popup.
        BubbleLayout bubble = new BubbleLayout(RuntimeEnvironment.getApplication());
        PopupWindow popup = new PopupWindow(bubble, 100, 100);
        FrameLayout anchor = new FrameLayout(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        ((android.app.Activity) anchor.getContext()).setContentView(anchor);
        popup.showAtLocation(anchor, Gravity.TOP, 0, 0);
        BubbleAnimationController controller = new BubbleAnimationController(popup, bubble);
        // With false, the bubble must be gone and the popup dismissed after the main looper's
        // clock moves one second.
        controller.animate(Gravity.TOP, false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.GONE, bubble.getVisibility());
        assertFalse(popup.isShowing());
    }
}
