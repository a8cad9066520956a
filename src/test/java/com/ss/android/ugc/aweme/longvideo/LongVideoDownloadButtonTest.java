/*
 * Runs a real download through TTDownloader's bind, action and unbind calls against the local
 * backend and watches a LongVideoDownloadButton's text follow it. model builds a minimal
 * DownloadModel whose id, 31, matches the id given to action. For each case the bound button must
 * first read Download and then reach that case's end text: Install for game.apk and Download again
 * for none.apk.
 */
package com.ss.android.ugc.aweme.longvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LongVideoDownloadButtonTest {
    private static DownloadModel model(String url) {
        return new DownloadModel() {
            public long getId() {
                return 31;
            }

            public String getDownloadUrl() {
                return url;
            }

            public String getPackageName() {
                return "com.video.app";
            }

            public String getName() {
                // The name is what follows the last slash, so host/download/game.apk gives
                // game.apk. With no slash, lastIndexOf returns -1 and the whole URL is the name.
                return url.substring(url.lastIndexOf('/') + 1);
            }
        };
    }

    /**
     * Polls up to 300 times, about 3 seconds. Each pass idles the main looper so posted text
     * updates run, and sleeps 10 ms so the download thread can move on. The closing assertEquals
     * reports the last text seen if it never matched.
     */
    private static void awaitText(LongVideoDownloadButton button, String text) throws InterruptedException {
        for (int i = 0; i < 300 && !text.equals(button.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(text, button.getText());
    }

    @Test
    public void theBoundButtonShowsDownloadThenInstallOrDownloadAgain() throws Exception {
        SearchTestSupport.startBackend();
        Context context = RuntimeEnvironment.getApplication();
        String host = System.getProperty(localbackend.LocalBackend.HOST_PROPERTY);
        for (String[] c : new String[][]{{"game.apk", "Install"}, {"none.apk", "Download again"}}) {
            String url = host + "/download/" + c[0];
            // Another test's download of the same URL may still count as started: it starts over.
            TTDownloader.inst(context).cancel(url, false);
            LongVideoDownloadButton button = new LongVideoDownloadButton(context);
            // The button's hashCode is the binding key; unbind below must pass the same key to
            // release this button before the next case binds a new one.
            TTDownloader.inst(context).bind(context, button.hashCode(), button, model(url));
            assertEquals("Download", button.getText());
            TTDownloader.inst(context).action(url, 31, 2, null, null);
            awaitText(button, c[1]);
            TTDownloader.inst(context).unbind(url, button.hashCode());
        }
    }
}
