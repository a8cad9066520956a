/*
 * Checks two download-model factories on the test application. The profile's singleton delegate
 * turns a URL and a MobClick event into an AdDownloadModel, naming the download after the event's
 * label. The feed's AwemeDownloadDepend turns a raw ad into a DownloadModel whose id and package
 * come from the ad's adId and packageName. Each side must also return a non-null downloader.
 */
package com.ss.android.ugc.aweme.profile.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.feed.AwemeDownloadDepend;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadDependTest {
    @Test
    public void theProfileAndAdDependsBuildTheirDownloadsOverTheAppsDownloader() {
        AdDownloadModel app = ProfileDownloadDependDelegate.INSTANCE.createDownloadModel("http://localhost/app.apk",
                MobClick.obtain().setLabelName("Shop"));
        assertEquals("http://localhost/app.apk", app.getDownloadUrl());
        assertEquals("Shop", app.getName());
        assertNotNull(ProfileDownloadDependDelegate.INSTANCE.getTTDownloader());

        // Only adId, downloadUrl and packageName are set. The assertions read back just the id and
        // package, so the raw ad's other fields stay at their defaults.
        AwemeRawAd rawAd = new AwemeRawAd();
        rawAd.adId = 7L;
        rawAd.downloadUrl = "http://localhost/game.apk";
        rawAd.packageName = "com.example.game";
        DownloadModel ad = new AwemeDownloadDepend().createDownloadModel(RuntimeEnvironment.getApplication(), rawAd);
        assertEquals(7L, ad.getId());
        assertEquals("com.example.game", ad.getPackageName());
        assertNotNull(new AwemeDownloadDepend().getDownloader());
    }
}
