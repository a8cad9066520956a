/*
 * Checks three ad views. AdProgressButton's label is read by drawing into TextCanvas and taking
 * the last text drawn; each download callback sets its own label, and onIdle restores the bound
 * button text. HeaderFrameLayout, with a 120-pixel header over a full-size content child, animates
 * its scroll offset between 0 and 120 and moves both children. AdHalfWebPageContainer's touch
 * interception is switched by three flag tasks, and HideMaskTask hides a mask layer.
 */
package com.ss.android.ugc.aweme.commercialize.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.feed.model.NewButtonInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ad download button's label through a download, and the header frame's expand and collapse. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsTest {
    /** Keeps the labels that the button draws. */
    private static final class TextCanvas extends Canvas {
        /**
         * Filled in draw order, so the last entry is the text drawn last.
         */
        final List<String> texts = new ArrayList<>();

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
        }
    }

    /**
     * Assumes the label is the last text the button draws. A draw with no text would make the
     * index -1 and get would throw.
     */
    private static String label(AdProgressButton button) {
        TextCanvas canvas = new TextCanvas();
        button.draw(canvas);
        return canvas.texts.get(canvas.texts.size() - 1);
    }

    @Test
    public void downloadButtonFollowsTheDownloadStatus() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdProgressButton button = new AdProgressButton(activity);
        NewButtonInfo info = new NewButtonInfo();
        info.buttonText = "Get the game";
        info.buttonBackgroundColor = "#FF3366";
        // Binding sets the idle label from buttonText.
        button.bindButtonInfo(info);
        assertEquals("Get the game", label(button));
        // Progress 40 reads as 40%; the download argument is passed as null throughout.
        button.onDownloadActive(null, 40);
        assertEquals("40%", label(button));
        // Pausing at 40 replaces the percentage with Continue.
        button.onDownloadPaused(null, 40);
        assertEquals("Continue", label(button));
        // A failure reads Download again, a finished download Install, and an installed app Open.
        button.onDownloadFailed(null);
        assertEquals("Download again", label(button));
        button.onDownloadFinished(null);
        assertEquals("Install", label(button));
        button.onInstalled(null);
        assertEquals("Open", label(button));
        // onIdle returns to the bound text, not to a fixed label.
        button.onIdle();
        assertEquals("Get the game", label(button));
    }

    @Test
    public void headerExpandsToItsHeightAndCollapses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HeaderFrameLayout layout = new HeaderFrameLayout(activity);
        View header = new View(activity);
        View content = new View(activity);
        // The header is added first at 120 pixels high, then the content at full size; every
        // number below comes from that 120.
        layout.addView(header, new FrameLayout.LayoutParams(-1, 120));
        layout.addView(content, new FrameLayout.LayoutParams(-1, -1));
        activity.setContentView(layout);
        layout.expandHeader();
        // 400 ms of main-looper time lets the expand animation finish before the offsets are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Expanded: offset 120, the content pushed down by 120, and the header at rest at 0.
        assertEquals(120, layout.getScrollOffset());
        assertEquals(120f, content.getTranslationY(), 0f);
        assertEquals(0f, header.getTranslationY(), 0f);
        layout.collapseHeader();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // Collapsed: offset 0, and the header moved up by its own 120 pixels.
        assertEquals(0, layout.getScrollOffset());
        assertEquals(-120f, header.getTranslationY(), 0f);
    }

    @Test
    public void halfWebPageTakesTouchesOnlyWhileItsFlagIsOnAndItsMaskHides() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdHalfWebPageContainer container = new AdHalfWebPageContainer(activity);
        // One ACTION_DOWN at (5, 5) is reused for every interception check.
        android.view.MotionEvent down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0);
        // After DisableFlagTask the container intercepts, after EnableFlagPostTask it does not,
        // and after ResetFlagAndRefreshTask it intercepts again.
        new DisableFlagTask(container).run();
        assertEquals(true, container.onInterceptTouchEvent(down));
        new EnableFlagPostTask(container).run();
        assertEquals(false, container.onInterceptTouchEvent(down));
        new ResetFlagAndRefreshTask(container).run();
        assertEquals(true, container.onInterceptTouchEvent(down));
        AdHalfWebPageMaskLayer mask = new AdHalfWebPageMaskLayer(activity);
        // HideMaskTask sets the mask layer to GONE.
        new HideMaskTask(mask).run();
        assertEquals(View.GONE, mask.getVisibility());
    }
}
