package com.ss.android.ugc.aweme.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.GalleryActivity;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The goods gallery: "n/N", saving the shown picture, a failed copy and a denied permission. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * The whole list is URI-encoded as one query value so the commas and colons of the file URLs
     * stay inside urls.
     */
    private static GalleryActivity open(String urls) {
        return Robolectric.buildActivity(GalleryActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("aweme://commerce_gallery?urls=" + Uri.encode(urls)))).setup().get();
    }

    @Test
    public void savesTheShownPictureAndSaysWhenACopyFails() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File first = new File(dir, "a.png");
        File second = new File(dir, "b.png");
        // The two files differ in size, one byte and two bytes, so the saved copy's length shows
        // which page was saved.
        Files.write(first.toPath(), new byte[] {1});
        Files.write(second.toPath(), new byte[] {2, 2});
        // The permission is granted up front so the click goes straight to copying instead of
        // asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Three pages: two real files and one path that does not exist, used for the failing copy.
        GalleryActivity page = open("file://" + first.getPath() + ",file://" + second.getPath() + ",file:///missing.png");
        ViewPager pager = page.findViewById(R.id.gallery_pager);
        pager.setCurrentItem(1);
        // The counter is one-based: current item index 1 of 3 pages shows "2/3".
        assertEquals("2/3", ((TextView) page.findViewById(R.id.gallery_number)).getText().toString());

        page.findViewById(R.id.gallery_save).performClick();
        SearchTestSupport.await(() -> page.getString(R.string.gallery_saved).equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file of two bytes in Pictures means only the shown picture, b.png, was
        // copied, and it kept its extension.
        assertEquals(1, saved.length);
        assertEquals(2, saved[0].length());
        assertTrue(saved[0].getName().endsWith(".png"));

        pager.setCurrentItem(2);
        page.findViewById(R.id.gallery_save).performClick();
        // Copying the missing file shows the failure message, and the save button is left enabled
        // afterwards.
        SearchTestSupport.await(() -> page.getString(R.string.gallery_save_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.findViewById(R.id.gallery_save).isEnabled());
    }

    @Test
    public void aDeniedPermissionOffersTheSettings() {
        // No permission is granted here, so the click asks for it. The request code is read back
        // and passed with a denial, as if the user had answered.
        GalleryActivity page = open("file:///a.png");
        page.findViewById(R.id.gallery_save).performClick();
        int code = shadowOf(page).getLastRequestedPermission().requestCode;
        page.onRequestPermissionsResult(code, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        // The denial brings up a dialog whose message asks for storage access.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(page.getString(R.string.gallery_need_storage), shadowOf(dialog).getMessage().toString());
    }
}
