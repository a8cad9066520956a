/*
 * Tests the enterprise profile's download button with storage access granted and denied. JUnit
 * makes a new instance for each test, so each test builds its own MainActivity; this happens at
 * construction, before @Before starts the backend. layout binds EnterpriseTransformLayout to user
 * e1 and a download URL on the host taken from a system property. The granted test downloads the
 * file, deletes it and taps again to get the deleted-file toast. The denied test answers the
 * permission request with a refusal and checks the toast and that no download was recorded.
 */
package com.ss.android.ugc.aweme.profile

import android.Manifest
import com.ss.android.socialbase.downloader.constants.DownloadStatus
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.download.record.DownloadUrlRecorder
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.permission.PermissionUtils
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.profile.ui.EnterpriseTransformLayout
import com.ss.android.ugc.aweme.search.SearchTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** An enterprise profile's "download app" button, behind the storage permission. */
@RunWith(RobolectricTestRunner::class)
class EnterpriseDownloadTest {
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Before
    fun startBackend() = SearchTestSupport.startBackend()

    private fun layout(url: String) = EnterpriseTransformLayout(main).apply { bind(User().apply { uid = "e1" }, url) }

    @Test
    fun grantedDownloadsTheAppAndAGoneFileIsSaid() {
        shadowOf(main.application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The file is fetched from the local backend's download path.
        val url = System.getProperty("aweme.api_host") + "/download/tt1.ttpkg"
        val layout = layout(url)
        layout.downloadButton.performClick()
        // The tap must record the URL and log "download_start" right away, before the download
        // ends.
        assertTrue(DownloadUrlRecorder.getInstance().urls.contains(url))
        assertTrue(SearchTestSupport.loggedEvents().contains("download_start"))
        val downloader = Downloader.getInstance(main)
        // Waits until the downloader's record for this URL reports success.
        SearchTestSupport.await { downloader.getDownloadInfo(url)?.status == DownloadStatus.STATUS_SUCCESSED }

        // Only the file is removed; the success record stays, so the second tap finds a finished
        // download whose file is missing.
        File(downloader.getDownloadInfo(url)!!.targetFilePath).delete()
        layout.downloadButton.performClick()
        assertEquals(main.getString(R.string.enterprise_app_file_deleted), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deniedOnlySaysSo() {
        val url = System.getProperty("aweme.api_host") + "/download/other.apk"
        layout(url).downloadButton.performClick()
        // Permission is never granted in this test, so the tap leads to a permission request,
        // which is read back from the activity's shadow.
        val request = shadowOf(main).lastRequestedPermission
        // -1 is PackageManager.PERMISSION_DENIED. The result is handed to PermissionUtils
        // directly, as the activity would pass it on.
        PermissionUtils.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(-1))
        assertEquals(main.getString(R.string.gallery_need_storage), ShadowToast.getTextOfLatestToast())
        // A refused request must leave no record of the URL.
        assertTrue(!DownloadUrlRecorder.getInstance().urls.contains(url))
    }
}
