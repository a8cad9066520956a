/*
 * Checks how the bridge holder made by MixFeedViewHolderFactory wraps a static event for a dynamic
 * card. By default wrap keeps the event's name and the very same params object. With isWrapped set
 * and a reactId, the params become a new object holding code 1, that reactId and the original
 * params under data.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.widget.FrameLayout
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Events to a dynamic card's page: wrapped as {code, reactId, data} only when the holder asks. */
@RunWith(RobolectricTestRunner::class)
class BridgePayloadTest {
    @Test
    fun eventsAreWrappedWithTheCardsReactIdOnlyWhenAsked() {
        val holder = MixFeedViewHolderFactory.createViewHolder(FrameLayout(RuntimeEnvironment.getApplication())) as BridgeHolder
        val params = JSONObject().put("aid", "7")
        val event = BridgeStaticPayload("updateVideoCloseState", params)

        val plain = holder.wrap(event)
        assertEquals("updateVideoCloseState", plain.getName())
        assertSame(params, plain.getParams())

        // Both flags are set on the same holder and the same event is wrapped again.
        holder.isWrapped = true
        holder.reactId = "card-3"
        val wrapped = holder.wrap(event).getParams() as JSONObject
        assertEquals(1, wrapped.getInt("code"))
        assertEquals("card-3", wrapped.getString("reactId"))
        assertSame(params, wrapped.get("data"))
    }
}
