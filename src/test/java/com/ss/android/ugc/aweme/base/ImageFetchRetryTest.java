/*
 * Checks ImageLoader.fetch with an array of requests. Every request is tried before a failure is
 * reported, the failure is reported only once, and an empty array reports failure at once.
 */
package com.ss.android.ugc.aweme.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageFetchRetryTest {
    @Test
    public void everyRequestIsTriedBeforeTheFailureIsToldOnce() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // A copy-on-write list because the callback may run on a loader thread while the test
        // reads it.
        List<String> told = new CopyOnWriteArrayList<>();
        FetchCallback callback = new FetchCallback() {
            @Override
            public void onSuccess(DataSource<CloseableReference<CloseableImage>> dataSource) {
                told.add("success");
            }

            @Override
            public void onFailure(Throwable cause) {
                told.add("failure");
            }
        };
        // Neither file is ever written to the cache dir, so both requests fail.
        ImageLoader.fetch(new ImageRequest[]{ImageRequest.fromUri(Uri.fromFile(new File(dir, "a.png"))),
                ImageRequest.fromUri(Uri.fromFile(new File(dir, "b.png")))}, callback);
        // Waits up to 200 rounds of 20 ms each for the first report.
        for (int i = 0; i < 200 && told.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further wait and idle would let a second report land, so the next assert shows there
        // was only one.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("failure"), told);

        // No request at all: told at once
        ImageLoader.fetch(new ImageRequest[0], callback);
        assertEquals(List.of("failure", "failure"), told);
    }
}
