/*
 * Checks that SslWarningWebViewClient answers a certificate error with a dialog. Its positive
 * button calls proceed and its negative button calls cancel.
 */
package com.ss.android.ugc.aweme.share.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/** A page with a bad certificate asks first; only "continue" goes on loading it. */
@RunWith(RobolectricTestRunner.class)
public class SslWarningWebViewClientTest {
    /**
     * Records which of proceed or cancel the client called; an empty answer means neither was
     * called.
     */
    private static final class Handler extends SslErrorHandler {
        String answer = "";

        @Override
        public void proceed() {
            answer = "proceed";
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    }

    /**
     * Each call gets its own screen and handler and passes a null error. It clicks the given
     * button of the latest dialog, then runs the looper so posted work completes before the answer
     * is read.
     */
    private static String answer(int button) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Handler handler = new Handler();
        new SslWarningWebViewClient().onReceivedSslError(new WebView(activity), handler, null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return handler.answer;
    }

    @Test
    public void continueProceedsAndCancelStops() {
        assertEquals("proceed", answer(DialogInterface.BUTTON_POSITIVE));
        assertEquals("cancel", answer(DialogInterface.BUTTON_NEGATIVE));
    }
}
