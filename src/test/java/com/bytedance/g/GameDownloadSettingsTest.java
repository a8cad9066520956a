/*
 * Tests GameDownloadManager.init with two settings objects, GameDownloadInfo parsing under those
 * settings, the game-channel URL check, and user-agent tagging of a WebView. For
 * enable_backup_urls, the h5 settings value 1 wins over the download settings value 0 in the
 * merged result.
 */
package com.bytedance.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.bytedance.g.download.DownloadConfig;
import com.bytedance.g.download.GameDownloadManager;
import com.bytedance.g.download.config.GameDownloadInfo;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDownloadSettingsTest {
    @Test
    public void anH5AttributeIsReadWithTheMergedSettingsAndTheGamePageIsTagged() throws Exception {
        JSONObject config = new JSONObject()
                .put("h5_download_settings", new JSONObject().put("enable_backup_urls", 1))
                .put("download_settings", new JSONObject().put("enable_backup_urls", 0).put("backup_url_strategy", 1));
        GameDownloadManager manager = GameDownloadManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication(), config, new DownloadConfig.Builder().setTitle("games").build());
        assertEquals(1, manager.getMergedSettings().getInt("enable_backup_urls"));

        GameDownloadInfo info = new GameDownloadInfo();
        info.parseFromJson(new JSONObject().put("id", "g7").put("pkg_name", "com.game")
                .put("download_url", "http://localhost/a.apk")
                .put("backup_urls", new org.json.JSONArray(List.of("http://localhost/b.apk", "", "http://localhost/c.apk"))));
        // Strategy 1 makes the second non-empty backup the primary URL.
        assertEquals("http://localhost/c.apk", info.downloadUrl);
        // The former primary comes first among the backups, followed by the remaining non-empty
        // backup; the empty string is skipped.
        assertEquals(List.of("http://localhost/a.apk", "http://localhost/b.apk"), info.backupUrls);
        // With no MIME type given, the APK type is set.
        assertEquals("application/vnd.android.package-archive", info.mimeType);

        // A web URL with a game_channel path counts; the same word under the aweme scheme does
        // not.
        assertTrue(GameDownloadManager.isGameChannelUrl("https://g.local/game_channel/home"));
        assertFalse(GameDownloadManager.isGameChannelUrl("aweme://game_channel"));
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        manager.appendUserAgent(webView);
        // The tag is appended twice, yet it must appear only once and at the end.
        manager.appendUserAgent(webView);
        String ua = webView.getSettings().getUserAgentString();
        assertEquals(ua.indexOf("gsdkdownload/1.1.5"), ua.lastIndexOf("gsdkdownload/1.1.5"));
        assertTrue(ua.endsWith(" gsdkdownload/1.1.5"));
    }
}
