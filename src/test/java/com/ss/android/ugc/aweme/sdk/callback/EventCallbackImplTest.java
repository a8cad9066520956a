/*
 * Logs one pay event through EventCallbackImpl and reads it back from the test support's event
 * log. The log must show the event name, the version as version=2 and each JSON field in key=value
 * form, here code=0.
 */
package com.ss.android.ugc.aweme.sdk.callback;

import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pay SDK's events reach the app's analytics with their version and fields. */
@RunWith(RobolectricTestRunner.class)
public class EventCallbackImplTest {
    @Test
    public void payEventsAreLoggedWithVersionAndFields() throws Exception {
        new EventCallbackImpl().logEvent("wallet_pay_result", 2, new JSONObject().put("code", 0));
        String logged = SearchTestSupport.loggedEvents();
        assertTrue(logged, logged.contains("wallet_pay_result"));
        assertTrue(logged, logged.contains("version=2") && logged.contains("code=0"));
    }
}
