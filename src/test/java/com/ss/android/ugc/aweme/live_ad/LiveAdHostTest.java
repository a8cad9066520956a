/*
 * Checks the live ad host service against the local search backend. One test asks for the commerce
 * config and the commerce component of a known app id. It expects the live item id with the
 * mini-app route, and component text built from the component id 11. The other test asks for an
 * unknown app id and expects only the error callback. Callbacks arrive off the calling path, so
 * each test waits on the number of recorded results.
 */
package com.ss.android.ugc.aweme.live_ad;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.livehostapi.business.depend.livead.DataCallback;
import com.bytedance.android.livehostapi.business.depend.livead.StampResult;
import com.bytedance.android.livehostapi.business.depend.livead.TextCallback;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live ad host that the app sets at start: the commerce config and component from the API host. */
@RunWith(RobolectricTestRunner.class)
public class LiveAdHostTest {
    @Test
    public void commerceConfigGivesTheLiveItemAndTheComponentItsId() {
        SearchTestSupport.startBackend();
        LiveAdHostService host = LiveAdManager.get().getHostService();
        List<String> results = new ArrayList<>();
        host.requestCommerceConfig("tt01", "live_card", new DataCallback() {
            @Override public void onData(StampResult result) { results.add(result.getLiveItemId() + " " + result.getMpUrl()); }
            @Override public void onError(Throwable error) { results.add("error"); }
        });
        host.requestCommerceComponent("tt01", 0L, "11", "live_card", new TextCallback() {
            @Override public void onSuccess(String data) { results.add(data); }
            @Override public void onError(Throwable error) { results.add("error"); }
        });
        // Waits until both callbacks have recorded. Their order is not fixed, so the list is
        // sorted before comparing, which puts component-11 ahead of the li1 entry.
        SearchTestSupport.await(() -> results.size() == 2);
        results.sort(null);
        assertEquals(List.of("component-11", "li1 aweme://miniapp/puzzle"), results);
    }

    @Test
    public void anUnknownAppsConfigIsAnError() {
        SearchTestSupport.startBackend();
        List<String> results = new ArrayList<>();
        LiveAdManager.get().getHostService().requestCommerceConfig("nope", "live_card", new DataCallback() {
            @Override public void onData(StampResult result) { results.add("data"); }
            @Override public void onError(Throwable error) { results.add("error"); }
        });
        SearchTestSupport.await(() -> results.size() == 1);
        // A single error entry shows that an unknown app id never reaches onData.
        assertEquals(List.of("error"), results);
    }
}
