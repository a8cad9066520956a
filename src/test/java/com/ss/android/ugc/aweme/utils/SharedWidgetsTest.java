/*
 * Exercises shared UI pieces and helpers under Robolectric, where the main looper only runs when a
 * test idles it. awaitMain handles that by polling a condition and idling the main looper between
 * sleeps. Recorder captures what a BackgroundTask reports, giving those polls something to watch.
 * The remaining tests draw into bitmaps, save a view to a file, and build real activities to see
 * which ones finishAllActivities closes.
 */
package com.ss.android.ugc.aweme.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.event.ResultCallback;
import com.ss.android.ugc.aweme.curve.EaseOutCurve;
import com.ss.android.ugc.aweme.curve.FastOutSlowInCurve;
import com.ss.android.ugc.aweme.qrcode.mask.ScanMaskView;
import com.ss.android.ugc.aweme.share.screenshot.ShareImageHelper;
import com.ss.android.ugc.aweme.views.LoadingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.function.BooleanSupplier;

/** Shared widgets and utilities: the loading dialog, background tasks, curves, the screenshot saver. */
@RunWith(RobolectricTestRunner.class)
public class SharedWidgetsTest {
    /**
     * Checks the condition before each 10 ms sleep, for at most 200 rounds, so the wait ends after
     * about two seconds. On time-out it returns quietly and leaves the caller's assertion to fail.
     */
    private static void awaitMain(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Keeps whatever the task last reported; a field that is still null means that callback never
     * ran.
     */
    private static final class Recorder extends ResultCallback<String> {
        String result;
        Exception error;

        @Override
        public void onError(Exception e) {
            error = e;
        }

        @Override
        public void onSuccess(String r) {
            result = r;
        }
    }

    @Test
    public void loadingDialogShowsItsMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity, "Saving");
        dialog.show();
        TextView message = dialog.findViewById(R.id.airy_message);
        assertEquals("Saving", message.getText().toString());
        dialog.dismiss();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void loadingDialogDismissedBeforeItWasShownClosesQuietly() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog dialog = new LoadingDialog(activity, "Saving");
        // Dismissing a dialog that was never shown throws nothing and leaves it not showing.
        dialog.dismiss();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void backgroundTaskDeliversResultOrError() throws Exception {
        Recorder ok = new Recorder();
        // The result is read only after awaitMain has idled the main looper, so a callback posted
        // to the main thread has had a chance to run.
        new BackgroundTask<String>(() -> "done", ok).execute();
        awaitMain(() -> ok.result != null);
        assertEquals("done", ok.result);

        Recorder failed = new Recorder();
        // A checked exception thrown by the work reaches onError with its message kept, and
        // onSuccess does not run.
        new BackgroundTask<String>(() -> {
            throw new java.io.IOException("no disk");
        }, failed).execute();
        awaitMain(() -> failed.error != null);
        assertEquals("no disk", failed.error.getMessage());
        assertNull(failed.result);
    }

    @Test
    public void cancelledTaskReportsNothing() throws Exception {
        Recorder cb = new Recorder();
        BackgroundTask<String> task = new BackgroundTask<>(() -> "late", cb);
        // cancelled is set before execute. The fixed 100 ms wait and single idle only show that no
        // result arrived within that window.
        task.cancelled = true;
        task.execute();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cb.result);
    }

    @Test
    public void curvesRunFromZeroToOne() {
        FastOutSlowInCurve fast = new FastOutSlowInCurve();
        assertEquals(0f, fast.getInterpolation(0f), 1e-3);
        assertEquals(1f, fast.getInterpolation(1f), 1e-3);
        assertTrue(fast.getInterpolation(0.25f) < fast.getInterpolation(0.5f));
        // Symmetric control points pass through the middle.
        assertEquals(0.5f, new EaseOutCurve().getInterpolation(0.5f), 1e-3);
    }

    @Test
    public void screenshotSavedAsPngOrFailsForAnEmptyView() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout view = new FrameLayout(activity);
        view.layout(0, 0, 40, 30);
        // Single-element arrays let the anonymous callback write results back, since it can only
        // capture effectively final locals.
        File[] saved = new File[1];
        Exception[] failed = new Exception[1];
        ShareImageHelper.ImageSaveCallback callback = new ShareImageHelper.ImageSaveCallback() {
            @Override
            public void onSaved(File file) {
                saved[0] = file;
            }

            @Override
            public void onSaveFailed(Exception exception) {
                failed[0] = exception;
            }
        };
        ShareImageHelper.saveScreenshot(view, callback);
        // Waiting on either outcome lets a failure end the wait early and show up in the assertion
        // below.
        awaitMain(() -> saved[0] != null || failed[0] != null);
        assertNotNull(saved[0]);
        // A laid-out 40 by 30 view produces a non-empty file whose path contains a share/orange
        // folder.
        assertTrue(saved[0].getPath().contains("/share/orange/") && saved[0].length() > 0);

        // This view is never laid out, so it has zero width and height, and saving it fails with
        // the message save fail.
        View empty = new View(activity);
        ShareImageHelper.saveScreenshot(empty, callback);
        awaitMain(() -> failed[0] != null);
        assertEquals("save fail.", failed[0].getMessage());
    }

    /**
     * NATIVE graphics mode makes draw write real pixels into the bitmap, which the getPixel checks
     * need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void scanMaskDimsAroundTheWindowWhichGrowsWithTheOffset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The checks treat the four floats as a clear window spanning 100 to 300 on both axes. The
        // centre at 200,200 stays clear, and a point at x 90 is dimmed to alpha 0x99.
        ScanMaskView mask = new ScanMaskView(activity, 100f, 100f, 300f, 300f);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        mask.draw(new Canvas(bitmap));
        assertEquals(0, Color.alpha(bitmap.getPixel(200, 200)));
        assertEquals(0x99, Color.alpha(bitmap.getPixel(90, 200)));

        // Scale 1.2 of a 200-high window moves each edge out by 20.
        mask.setOffset(1.2f);
        // The mask leaves its window untouched. Without this clearing, x 90 would keep the alpha
        // from the first draw even though the grown window, now 80 to 320, covers it.
        bitmap.eraseColor(0);
        mask.draw(new Canvas(bitmap));
        assertEquals(0, Color.alpha(bitmap.getPixel(90, 200)));
        assertEquals(0x99, Color.alpha(bitmap.getPixel(70, 200)));
    }

    /** An activity that stays open when the app closes the others. */
    public static class KeptActivity extends Activity
            implements com.bytedance.ies.ugc.appcontext.ActivityLifecycle.Retained {
    }

    @Test
    public void finishAllActivitiesKeepsRetainedOnesAndTheStackFollowsTheApp() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity kept = Robolectric.buildActivity(KeptActivity.class).setup().get();
        org.robolectric.android.controller.ActivityController<Activity> last =
                Robolectric.buildActivity(Activity.class).setup();
        assertEquals(last.get(), ActivityStack.getValidTopActivity());

        ActivityStackUtils.finishAllActivities();
        assertTrue(first.isFinishing() && last.get().isFinishing());
        assertTrue(!kept.isFinishing());
        // Finishing activities are not returned as the valid top, so the retained activity,
        // created second, comes back.
        assertEquals(kept, ActivityStack.getValidTopActivity());

        last.destroy();
        // Destroying the activity takes it off the static stack.
        assertTrue(!ActivityStack.sActivityStack.contains(last.get()));
    }
}
