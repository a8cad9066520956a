/*
 * Shows CollectSuccessDialog as a fragment in a FragmentActivity. The tests check the dialog's
 * window width, that a tap on its image dismisses it and removes the fragment, and that the back
 * key leaves it open. Every show and dismiss is followed by idling the main looper, because
 * fragment transactions run there.
 */
package com.ss.android.ugc.aweme.music.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The "collected" dialog: three quarters of the screen wide, closed by a tap on its image. */
@RunWith(RobolectricTestRunner.class)
public class CollectSuccessDialogTest {
    @Test
    public void theImageClosesIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectSuccessDialog fragment = new CollectSuccessDialog();
        fragment.show(activity.getSupportFragmentManager(), "collect");
        // The dialog only exists once the pending show transaction has run, so getDialog is read
        // after this idle.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        // The width is the screen width times 0.75, truncated, so a 720 px screen gives 540.
        assertEquals((int) (screen * 0.75), dialog.getWindow().getAttributes().width);

        dialog.findViewById(R.id.iv_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Dismissing the dialog also removes the fragment from the manager, so the tag no longer
        // finds it.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("collect"));
    }

    @Test
    public void backDoesNotCloseIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectSuccessDialog fragment = new CollectSuccessDialog();
        fragment.show(activity.getSupportFragmentManager(), "collect");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = fragment.getDialog();
        // The dialog ignores back, so it is still showing after the looper runs.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }
}
