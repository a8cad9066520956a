/*
 * Checks how download install states become an "install_status" field on JSON items. Items and
 * downloads match by index. The results arrive through a callback that receives one JSONArray.
 */
package com.ss.android.ugc.aweme.app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ss.android.downloadlib.addownload.model.DownloadInstallInfo;
import com.ss.android.socialbase.downloader.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadInstallTrackerTest {
    /**
     * The package name is fixed by an override. The id is the name's hash and the URL and path are
     * fixed placeholders.
     */
    private static DownloadInfo info(String packageName) {
        return new DownloadInfo(packageName.hashCode(), "http://localhost/" + packageName, "/tmp", packageName) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    /**
     * Builds n items with ids 0 to n-1, one for each download at the same index.
     */
    private static JSONArray items(int n) throws Exception {
        JSONArray items = new JSONArray();
        for (int i = 0; i < n; i++) {
            items.put(new JSONObject().put("id", i));
        }
        return items;
    }

    @Test
    public void eachItemGetsTheInstallStatusOfItsDownload() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.video.app";
        // Only "com.video.app" is installed in the shadow package manager.
        shadowOf(context.getPackageManager()).installPackage(installed);
        List<JSONArray> results = new ArrayList<>();
        DownloadInstallTracker.queryInstallStatus(context, List.of(info("com.video.app"), info("com.other.app")),
                items(2), results::add);
        // Exactly one array is delivered for the whole query.
        assertEquals(1, results.size());
        assertEquals("normal", results.get(0).getJSONObject(0).getString("install_status"));
        // The installed package reads "normal" and the missing one reads "default".
        assertEquals("default", results.get(0).getJSONObject(1).getString("install_status"));
    }

    @Test
    public void anUnknownStatusIsEmptyAndAResultCountUnlikeTheDownloadsAnswersNothing() throws Exception {
        List<JSONArray> results = new ArrayList<>();
        List<DownloadInfo> two = List.of(info("a"), info("b"));
        new InstallStatusCallback(two, items(2), results::add)
                .onInstallQueryComplete(List.of(new DownloadInstallInfo(DownloadInstallInfo.DOWNLOAD_INSTALL_UPGRADE), new DownloadInstallInfo(7)));
        assertEquals("upgrade", results.get(0).getJSONObject(0).getString("install_status"));
        // An unknown state gives an empty status string.
        assertEquals("", results.get(0).getJSONObject(1).getString("install_status"));
        results.clear();
        new InstallStatusCallback(two, items(2), results::add)
                .onInstallQueryComplete(List.of(new DownloadInstallInfo(DownloadInstallInfo.DOWNLOAD_INSTALL_NORMAL)));
        assertTrue(results.isEmpty());
    }
}
