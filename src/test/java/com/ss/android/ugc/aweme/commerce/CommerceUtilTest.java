/*
 * Checks PriceFormatter, which turns prices given in hundredths into strings that share one
 * precision. It also checks that events sent through the e-commerce SDK's EventTracker reach the
 * app's event log.
 */
package com.ss.android.ugc.aweme.commerce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.commerce.sdk.hostimpl.event.EventTracker;
import com.ss.android.ugc.aweme.commerce.sdk.util.PriceFormatter;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Commerce helpers: both prices at one precision, and the e-commerce SDK's events. */
@RunWith(RobolectricTestRunner.class)
public class CommerceUtilTest {
    @Test
    public void bothPricesTakeTheWidestPrecision() {
        // The default locale is set to US for the checks and restored in finally, because the
        // decimal separator follows the default locale and other tests share that default.
        Locale before = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            check();
        } finally {
            Locale.setDefault(before);
        }
    }

    private static void check() {
        // Values are in hundredths. 1900 and 2000 need no decimals, so both print as whole
        // numbers.
        assertArrayEquals(new String[] {"19", "20"}, PriceFormatter.INSTANCE.formatPrices(new Long[] {1900L, 2000L}));
        // 1990 needs one decimal (19.9), so 2000 also gets one: 20.0. In the same way, 1999 needs
        // two, so 2000 becomes 20.00 wherever it sits. A null price stays null and does not count
        // toward the precision, so 50 prints as 0.5.
        assertArrayEquals(new String[] {"19.9", "20.0"}, PriceFormatter.INSTANCE.formatPrices(new Long[] {1990L, 2000L}));
        assertArrayEquals(new String[] {"20.00", "19.99"}, PriceFormatter.INSTANCE.formatPrices(new Long[] {2000L, 1999L}));
        assertArrayEquals(new String[] {null, "0.5"}, PriceFormatter.INSTANCE.formatPrices(new Long[] {null, 50L}));
    }

    @Test
    public void sdkEventsReachTheEventLog() throws Exception {
        new EventTracker().sendEvent("ec_sdk_show", new JSONObject().put("goods_id", 7));
        assertTrue(SearchTestSupport.loggedEvents().contains("ec_sdk_show"));
        assertTrue(SearchTestSupport.loggedEvents().contains("goods_id"));
    }
}
