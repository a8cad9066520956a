/*
 * Tests the phone login's country picker dialog. show() builds a host activity and opens the
 * dialog with a callback that records the picked code. It also lays out the list at a fixed size
 * so that rows are bound and can be found by position. The tests check the pinned rows and the
 * list size, a tap on a row, a touch on the letter bar, the close button, and how CountryCode
 * reads a calling code.
 */
package com.ss.android.ugc.aweme.account.white.phone.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.login.model.CountryCode;
import com.ss.android.ugc.aweme.account.login.ui.WaveSideBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The phone login's country picker: pinned regions first, letter index, a tap picks. */
@RunWith(RobolectricTestRunner.class)
public class CountryCodeDialogTest {
    /**
     * Set by the dialog's pick callback; null until a row is tapped.
     */
    private CountryCode chosen;

    private CountryCodeDialog show() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CountryCodeDialog dialog = new CountryCodeDialog(activity, code -> chosen = code);
        dialog.show();
        RecyclerView list = dialog.findViewById(R.id.country_list);
        // Without an explicit measure and layout, the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1200);
        return dialog;
    }

    @Test
    public void pinnedRegionsComeFirstAndATapPicksAndCloses() {
        CountryCodeDialog dialog = show();
        assertEquals("CN", dialog.countries.get(0).getAlpha2());
        assertEquals("HK", dialog.countries.get(1).getAlpha2());
        assertEquals("MO", dialog.countries.get(2).getAlpha2());
        assertEquals("TW", dialog.countries.get(3).getAlpha2());
        // Pinned copies carry no index letter; the full list follows.
        assertEquals("", dialog.countries.get(0).getNameIndex());
        // Four pinned rows plus the whole list. CN appears in both, so the count includes it
        // twice.
        assertEquals(4 + CountryCode.Companion.getCountryCodes().size(), dialog.countries.size());

        RecyclerView list = dialog.findViewById(R.id.country_list);
        // Position 1 is the pinned Hong Kong row.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("+852", ((TextView) row.findViewById(R.id.tv_country_code)).getText().toString());
        row.performClick();
        // The "+852" shown on the row becomes the integer 852 handed to the callback.
        assertEquals(852, chosen.getCallingCode());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aLetterScrollsToItsFirstCountry() {
        CountryCodeDialog dialog = show();
        WaveSideBar bar = dialog.findViewById(R.id.wave_side_bar);
        shadowOf(Looper.getMainLooper()).idle();
        // Laying the bar out at 2600 px gives 26 equal 100 px slots.
        bar.layout(0, 0, 40, 2600);
        // Each of the 26 letters takes 100 px: 250 is "C", whose first country is Canada (the
        // pinned copy of China has no letter).
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 250, 0));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.country_list);
        // A second layout applies the scroll the touch requested before the first visible row is
        // read.
        list.layout(0, 0, 720, 1200);
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertEquals("CA", dialog.countries.get(first).getAlpha2());

        dialog.findViewById(R.id.iv_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void anUnreadableCallingCodeReadsAs86() {
        // "+1 684" reads as 1684, so the space does not cut the number short.
        assertEquals(1684, new CountryCode(0, "A", "AS", "+1 684").getCallingCode());
        assertEquals(86, new CountryCode(0, "X", "XX", "+abc").getCallingCode());
        // The CN entry is also part of the full list, as the size check in the first test assumes.
        assertTrue(CountryCode.Companion.getCountryCodes().contains(CountryCode.Companion.getCN()));
    }
}
