/*
 * Parses mixed-feed JSON with Gson into SearchMixFeedResponse and checks what the parsed cards
 * expose: view type, ad data, request id and comment visibility. It also covers three helpers for
 * the dynamic Lynx cards. BundleChecker returns state codes from a card's schema and raw data, and
 * LynxSchemaRepository gives prefilled cards per tab. SearchMobReporter writes events, which are
 * read back from Robolectric's log under the AppLog tag. page parses a whole body and card wraps a
 * single item in a data array, so each assertion only spells out the card's own JSON.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import com.google.gson.Gson
import com.ss.android.ugc.aweme.discover.lynx.LynxSchemaHolder
import com.ss.android.ugc.aweme.discover.lynx.LynxSchemaRepository
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.discover.mixfeed.helper.BundleChecker
import com.ss.android.ugc.aweme.discover.mixfeed.helper.SearchMobReporter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** The mixed feed's cards as the server's JSON gives them, and the Lynx card checks and reports. */
@RunWith(RobolectricTestRunner::class)
class MixFeedCardsTest {
    private fun page(json: String) = Gson().fromJson(json, SearchMixFeedResponse::class.java)
    /**
     * Wraps one card's JSON in a data array and returns the first parsed item.
     */
    private fun card(json: String) = page("""{"data":[$json]}""").items[0]

    @Test
    fun serverTypesMapToViewTypes() {
        // A video card (type 1) maps to 65280, but the same type with aweme_type 101 maps to 100,
        // so the video's own type can override the server type.
        assertEquals(65280, card("""{"type":1,"aweme_info":{"aweme_id":"1"}}""").feedType)
        assertEquals(100, card("""{"type":1,"aweme_info":{"aweme_id":"1","aweme_type":101}}""").feedType)
        assertEquals(65458, card("""{"type":4}""").feedType)
        // Type 998 gives -1 without card_info and 998 with it. Likewise type 40 needs live_data
        // inside collection_live, so a card missing its payload ends up as -1.
        assertEquals(-1, card("""{"type":998}""").feedType)
        assertEquals(998, card("""{"type":998,"card_info":{"card_id":"c"}}""").feedType)
        assertEquals(-1, card("""{"type":40,"collection_live":{}}""").feedType)
        assertEquals(40, card("""{"type":40,"collection_live":{"live_data":{"src_type":1}}}""").feedType)
        // Type 999 maps to 65514, while 29 is passed through unchanged.
        assertEquals(65514, card("""{"type":999}""").feedType)
        assertEquals(29, card("""{"type":29}""").feedType)
    }

    @Test
    fun adDataComesAsJsonTextAndRequestIdReachesTheVideos() {
        // ad_data arrives as JSON text: "{}" parses to an object, and an empty string yields null.
        assertNotNull(card("""{"type":1,"ad_data":"{}"}""").adData)
        assertNull(card("""{"type":1,"ad_data":""}""").adData)
        val response = page("""{"has_more":true,"cursor":10,"data":[{"type":1,"aweme_info":{"aweme_id":"7"}}]}""")
        // setRequestId on the response reaches the card's video; this card also reports viewMore,
        // with has_more true on the page.
        response.setRequestId("r1")
        assertEquals("r1", response.items[0].aweme.requestId)
        assertTrue(response.items[0].viewMore)
        // A page with no data array accepts setRequestId; the test only requires that no exception
        // is thrown.
        page("""{"has_more":false}""").setRequestId("r2")
    }

    @Test
    fun commentsShowOnlyWhereTheVideoAllowsThem() {
        val hidden = card("""{"type":1,"aweme_info":{"aweme_id":"1","aweme_control":{"can_show_comment":false}}}""")
        // Assigning comments to a card whose video has can_show_comment false still leaves the
        // list empty.
        hidden.commentList = listOf(com.ss.android.ugc.aweme.comment.model.Comment())
        assertTrue(hidden.commentList.isEmpty())
    }

    @Test
    fun bundleCheckCodes() {
        // Local helper that builds a card with just a schema and raw data.
        fun item(schema: String?, rawData: String?) = MixFeedItem().also { it.schema = schema; it.rawData = rawData }
        // Code 3 for a null card and for a schema with a bundle but no raw data, 2 for raw data
        // whose schema has no bundle, and 1 when both are present.
        assertEquals(3, BundleChecker.checkBundleState(null))
        assertEquals(3, BundleChecker.checkBundleState(item("aweme://lynxview/?channel=a&bundle=b", null)))
        assertEquals(2, BundleChecker.checkBundleState(item("aweme://lynxview/?channel=a", "{}")))
        assertEquals(1, BundleChecker.checkBundleState(item("aweme://lynxview/?channel=a&bundle=b", "{}")))
    }

    @Test
    fun theUserTabGetsTenPlaceholderCardsAndOtherTabsNone() {
        // The user tab's lookup returns ten entries, each the one shared LynxSchemaHolder.schema
        // instance with raw data "{}" and the vertical user-card template; the video tab gets
        // null.
        val user = LynxSchemaRepository.getSchema("cat", SearchTabList.USER_INDEX)!!.data!!.lynx!!
        assertEquals(10, user.size)
        assertTrue(user.all { it === LynxSchemaHolder.schema && it.rawData == "{}" })
        assertTrue(user[0].schema!!.startsWith("aweme://lynxview/?channel=fe_lynx_main_user_card_vertical&bundle=template.js"))
        assertNull(LynxSchemaRepository.getSchema("cat", SearchTabList.VIDEO_INDEX))
    }

    @Test
    fun cardReportsReachTheEventLog() {
        // Clears Robolectric's log so the AppLog count covers only the four calls below.
        ShadowLog.clear()
        SearchMobReporter.reportCode(2, "aweme://x")
        SearchMobReporter.reportStatus("fail", "aweme://y")
        // Four calls but three lines: the origin_type 1 card logs nothing, and the origin_type 4
        // card is reported as type=user at index 0.
        SearchMobReporter.reportMixFeed(card("""{"type":999,"dynamic_patch":{"schema":"s","origin_type":4}}"""))
        SearchMobReporter.reportMixFeed(card("""{"type":999,"dynamic_patch":{"schema":"s","origin_type":1}}"""))
        val logged = ShadowLog.getLogsForTag("AppLog").map { it.msg }
        assertEquals(3, logged.size)
        // reportCode's second argument shows up under status=, and reportStatus's line carries
        // height=0.
        assertTrue(logged[0], logged[0].startsWith("search_lynx_card_show") && logged[0].contains("code=2") && logged[0].contains("status=aweme://x"))
        assertTrue(logged[1], logged[1].startsWith("search_lynx_card_load") && logged[1].contains("height=0"))
        assertTrue(logged[2], logged[2].startsWith("search_native_card_show") && logged[2].contains("type=user") && logged[2].contains("index=0"))
    }
}
