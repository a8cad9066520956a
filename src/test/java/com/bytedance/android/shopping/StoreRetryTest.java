/*
 * Starts MainActivity with a store deep link whose schema parameter is itself an encoded link. It
 * follows the intent MainActivity starts into StoreActivity and presses the retry button twice.
 * With the default network, retry opens the inner link. With no active network, it starts nothing
 * and shows the network-unavailable toast.
 */
package com.bytedance.android.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;

import com.bytedance.android.shopping.store.StoreActivity;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreRetryTest {
    @Test
    public void retryReopensTheStoreSchemaOnlyWithANetwork() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .setData(Uri.parse("aweme://store?schema=" + Uri.encode("aweme://search")))).setup().get();
        Intent route = shadowOf(main).getNextStartedActivity();
        // Resolving through the package manager checks that the route reaches StoreActivity,
        // whether the intent names it directly or matches it by filter.
        assertEquals(StoreActivity.class.getName(), route.resolveActivity(main.getPackageManager()).getClassName());
        // The route intent is passed on unchanged, so StoreActivity reads the schema from that
        // same intent.
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, route).setup().get();
        store.retryButton.performClick();
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals("aweme://search", next.getDataString());

        ConnectivityManager cm = (ConnectivityManager) store.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connectivity, so the same click now
        // takes the other path.
        shadowOf(cm).setActiveNetworkInfo(null);
        store.retryButton.performClick();
        // The earlier started intent was already consumed, so null here means the second click
        // started nothing.
        assertNull(shadowOf(store).getNextStartedActivity());
        assertEquals(store.getString(R.string.ec_network_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
