package com.ss.android.ugc.aweme.commercialize.link

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test

/** The link-auth bridge answers with the link owner's data, or "" when there is none. */
class LinkAuthBridgeGetTest {
    @Test
    fun answersTheLinkDataOrAnEmptyString() {
        val answers = mutableListOf<Any?>()
        LinkAuthHelper.linkAuthCallback = null
        LinkAuthBridgeGet().handle(JSONObject()) { answers.add(it) }
        LinkAuthHelper.linkAuthCallback = LinkAuthHelper.LinkAuthCallback { """{"link_id":"7"}""" }
        LinkAuthBridgeGet().handle(JSONObject()) { answers.add(it) }
        LinkAuthHelper.linkAuthCallback = null
        assertEquals(listOf("", """{"link_id":"7"}"""), answers)
    }
}
