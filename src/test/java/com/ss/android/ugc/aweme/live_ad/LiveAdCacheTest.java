/*
 * Checks how feed raw-ad JSON is cached per room and read back. Three payloads go in for room 71.
 * The first sets the creative id, log extra, group id, action text and web URL. The second adds a
 * web title and two card infos, and the third is not JSON. Reading through the second cache must
 * show the first tracking values kept and the title merged in. Card 1 must inherit the ad's
 * creative and group ids and keep its card data as JSON text, while card 2 keeps its own log
 * extra. An unknown room gives empty text and no ad.
 */
package com.ss.android.ugc.aweme.live_ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ss.android.ugc.aweme.live_ad.data.LiveAdCard;
import com.ss.android.ugc.aweme.live_ad.data.LiveAdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveAdCacheTest {
    @Test
    public void feedRawAdIsCachedUnderItsRoomAndKeepsTheFirstTracking() {
        LiveAdCache cache = LiveAdManager.getInstance().getLiveAdService();
        cache.putFeedRawAdStr(71L, "{\"creative_id\":11,\"log_extra\":\"first\",\"group_id\":5,"
                + "\"action_extra\":\"act\",\"web_url\":\"https://a\"}");
        cache.putFeedRawAdStr(71L, "{\"creative_id\":22,\"log_extra\":\"second\",\"web_title\":\"T\","
                + "\"card_infos\":{\"1\":{\"card_url\":\"https://card\",\"card_data\":{\"k\":1}},"
                + "\"2\":{\"creative_id\":9,\"log_extra\":\"own\"}}}");
        cache.putFeedRawAdStr(71L, "not json");

        LiveAdInfo ad = LiveAdCache2.Companion.getInstance().getFeedAd(71L);
        assertEquals(11L, ad.getCreativeId());
        assertEquals("first", ad.getLogExtra());
        assertEquals("T", ad.getWebTitle());
        assertEquals("act", LiveAdCache2.Companion.getInstance().getFeedAdText(71L));
        LiveAdCard inherited = ad.getCardInfos().get("1");
        assertEquals(11L, inherited.creativeId);
        assertEquals(5L, inherited.groupId);
        assertEquals("{\"k\":1}", inherited.cardData);
        assertEquals("own", ad.getCardInfos().get("2").logExtra);
        assertEquals("", LiveAdCache2.Companion.getInstance().getFeedAdText(72L));
        assertNull(LiveAdCache2.Companion.getInstance().getFeedAd(72L));
    }
}
