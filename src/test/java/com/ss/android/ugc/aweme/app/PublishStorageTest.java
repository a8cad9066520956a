/*
 * Checks that the publish jump screen checks free storage before publishing. With almost no room
 * it stays open and shows the storage-full dialog; with ample room it carries on and finishes.
 */
package com.ss.android.ugc.aweme.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class PublishStorageTest {
    /**
     * Starts the screen by the publish route as a VIEW intent.
     */
    private static PublishVideoJumpActivity open() {
        return Robolectric.buildActivity(PublishVideoJumpActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("aweme://publish_video"))).setup().get();
    }

    @Test
    public void aFullStorageIsToldBeforePublishing() {
        String files = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        // 100,000 blocks with only 10 free and 10 available leaves the app dir all but full.
        ShadowStatFs.registerStats(files, 100_000, 10, 10);
        PublishVideoJumpActivity full = open();
        shadowOf(Looper.getMainLooper()).idle();
        // The screen stays open so the dialog can be seen.
        assertFalse(full.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.storage_full_publish),
                shadowOf(dialog).getMessage().toString());

        // With room to spare the page goes on (and, with no recorder here, closes)
        ShadowStatFs.registerStats(files, 100_000, 100_000, 100_000);
        // No idle is needed here: the screen is already finishing once setup returns.
        assertTrue(open().isFinishing());
    }
}
