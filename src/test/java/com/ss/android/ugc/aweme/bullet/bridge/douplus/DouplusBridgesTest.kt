/*
 * Loads a web page whose packages list holds the douplus package into a Bullet container, then
 * calls two of its bridges directly through the session's loader. The gesture test collects
 * IntValueHolder events from EventBus2 to see what dpDisableGestureClose posts. The cash desk test
 * hands CJModalView a signed order and pumps the main looper until the payment answer arrives. Any
 * bridge error fails the test through the shared callback.
 */
package com.ss.android.ugc.aweme.bullet.bridge.douplus

import android.net.Uri
import android.os.Looper
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.ss.android.ugc.aweme.live.params.IntValueHolder
import com.ss.android.ugc.aweme.utils.EventBus2
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The DOU+ page's bridges, as its package (douplus, DouplusProviderFactory) gives them to the page. */
@RunWith(RobolectricTestRunner::class)
class DouplusBridgesTest {
    /**
     * Keeps each posted IntValueHolder value in posting order, so the list holds one entry per
     * bridge call while it is registered.
     */
    class Receiver {
        val values = mutableListOf<Int>()

        @Subscribe
        fun onEvent(holder: IntValueHolder) {
            values.add(holder.value)
        }
    }

    private val answers = mutableListOf<JSONObject>()
    /**
     * Each successful answer is appended to answers; onError throws, so any bridge that reports an
     * error fails the test at once.
     */
    private val callback = object : Bridge.Callback2 {
        override fun onSuccess(data: JSONObject) { answers.add(data) }
        override fun onError(code: Int, message: String) { throw AssertionError("$code $message") }
    }

    /**
     * Builds a fresh activity and container on each call, readies the container with the core kit,
     * and loads a uri whose packages list holds DOUPLUS_PACKAGE. Because it returns session!!, the
     * success lambda must run before load returns.
     */
    private fun page(): BaseSession {
        val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var session: BaseSession? = null
        val uri = SchemaBuilder().withUri(Uri.parse("https://h5.example/douplus"))
            .withPackages(listOf(BulletCoreProvider.DOUPLUS_PACKAGE)).toUriBuilder().build()
        container.load(uri, ContextContainer(), {}, {}, { instance, _, _ -> session = instance as BaseSession }, { throw it })
        return session!!
    }

    @Test
    fun disableGestureClosePostsTheFlagOrZero() {
        val receiver = Receiver()
        EventBus2.register(receiver)
        val loader = page().currentLoader!!
        loader.invokeBridge("dpDisableGestureClose", JSONObject().put("args", JSONObject().put("disable_gesture", 1)), callback) { throw it }
        // With no args.disable_gesture the bridge posts 0, so the two calls give [1, 0].
        loader.invokeBridge("dpDisableGestureClose", JSONObject(), callback) { throw it }
        EventBus2.unregister(receiver)
        assertEquals(listOf(1, 0), receiver.values)
    }

    @Test
    fun cashDeskPaysTheOrderAndAnswersItsCodeAmountAndPayType() {
        // data.sdk_info holds the signed order; data.trade_info has way 2 and amount "300", which
        // the answer echoes back as paytype "2" and amount "300".
        val order = JSONObject().put("data", JSONObject()
            .put("sdk_info", JSONObject().put("sign", "s").put("order_info", "a=1").put("sign_type", "RSA"))
            .put("trade_info", JSONObject().put("way", 2).put("amount", "300").put("trade_no", "T1")))
        page().currentLoader!!.invokeBridge("CJModalView",
            JSONObject().put("url", "https://cashdesk.example/h5").put("order_info", order.toString()), callback) { throw it }
        // Alipay's pay task runs off the main thread and answers on it.
        var waited = 0
        // Waits up to 100 rounds of 20 ms, idling the main looper each round so an answer posted
        // there is delivered. answers.single() then fails if no answer or more than one arrived.
        while (answers.isEmpty() && waited++ < 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val result = answers.single().getJSONObject("data")
        // The Alipay stand-in answers cancelled (6001), the cash desk's code 2.
        assertEquals(2, result.getInt("code"))
        assertEquals("300", result.getString("amount"))
        assertEquals("2", result.getString("paytype"))
    }
}
