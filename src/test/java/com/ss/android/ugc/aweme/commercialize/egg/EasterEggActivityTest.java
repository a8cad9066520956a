/*
 * Opens EasterEggActivityV3 through the app's easter_egg deep link and checks both of its
 * outcomes. open starts the local backend, routes MainActivity with a material URL on it, and
 * builds the egg activity from the intent MainActivity queued. With real material the Lottie view
 * gets a composition, and the close button finishes the page and logs why it closed. With material
 * that does not exist the page finishes by itself.
 */
package com.ss.android.ugc.aweme.commercialize.egg;

import static com.ss.android.ugc.aweme.search.SearchTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.aweme.base.ui.AnimationImageView;
import com.ss.android.ugc.aweme.commercialize.egg.impl.view2.EasterEggActivityV3;
import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The easter egg page: loads its Lottie material, plays it, and logs its close. */
@RunWith(RobolectricTestRunner.class)
public class EasterEggActivityTest {
    /**
     * material is a file name under the backend's /download/ path. The route fixes egg_id 77 and
     * enter_from comment, and the close log later reports these as egg_id and egg_type.
     */
    private static EasterEggActivityV3 open(String material) {
        SearchTestSupport.startBackend();
        String host = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .setData(Uri.parse("aweme://easter_egg?file_type=lottie&egg_id=77&group_id=g1&enter_from=comment&material_url="
                        + Uri.encode(host + "/download/" + material)))).setup().get();
        Intent started = shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity gives null if routing started nothing, so this assert fails with
        // a message instead of a null pointer in buildActivity.
        assertNotNull("the route opens the egg page", started);
        return Robolectric.buildActivity(EasterEggActivityV3.class, started).setup().get();
    }

    @Test
    public void eggPlaysItsMaterialAndTheCloseButtonLogsTheStay() {
        EasterEggActivityV3 activity = open("egg_like.json");
        // The checks rely on this tree: the content view's first child is the egg root, whose
        // child 0 is the egg layout and child 1 the close button.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ViewGroup eggLayout = (ViewGroup) root.getChildAt(0);
        // The material loads asynchronously, so the test waits for the egg layout to reach two
        // children before reading them.
        await(() -> eggLayout.getChildCount() == 2);
        assertEquals(View.VISIBLE, root.getVisibility());
        assertEquals(View.VISIBLE, eggLayout.getVisibility());
        assertNotNull(((AnimationImageView) eggLayout.getChildAt(0)).getComposition());

        root.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(AppLog.TAG)) {
            // The |= keeps the flag true once any one log item matches all four parts.
            logged |= item.msg.startsWith("egg_ad_disappear") && item.msg.contains("disappear_method=click_close_button")
                    && item.msg.contains("egg_id=77") && item.msg.contains("egg_type=comment");
        }
        assertTrue(logged);
    }

    @Test
    public void missingMaterialClosesThePage() {
        EasterEggActivityV3 activity = open("no_such_egg.json");
        // Nothing to click here: the page closes by itself, so the test polls isFinishing until it
        // turns true.
        await(activity::isFinishing);
    }
}
