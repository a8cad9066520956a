package com.ss.android.ugc.aweme.bullet.bridge.douplus

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.ss.android.ugc.aweme.ad.event.IntPair
import com.ss.android.ugc.aweme.live.params.IntValueHolder
import com.ss.android.ugc.aweme.utils.EventBus2
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The douplus and ad bridges as the app's init registers them with every Bullet page. */
@RunWith(RobolectricTestRunner::class)
class DouplusBridgesTest {
    class Receiver {
        val values = mutableListOf<Int>()
        val pairs = mutableListOf<IntPair>()

        @Subscribe
        fun onPair(pair: IntPair) {
            pairs.add(pair)
        }

        @Subscribe
        fun onEvent(holder: IntValueHolder) {
            values.add(holder.value)
        }
    }

    private fun page(): BaseSession {
        val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var session: BaseSession? = null
        val uri = SchemaBuilder().withUri(Uri.parse("https://h5.example/page")).toUriBuilder().build()
        container.load(uri, ContextContainer(), {}, {}, { instance, _, _ -> session = instance as BaseSession }, { throw it })
        return session!!
    }

    private val callback = object : Bridge.Callback2 {
        override fun onSuccess(data: JSONObject) {}
        override fun onError(code: Int, message: String) { throw AssertionError("$code $message") }
    }

    @Test
    fun disableGestureClosePostsTheFlagOrZero() {
        val receiver = Receiver()
        EventBus2.register(receiver)
        val loader = page().currentLoader!!
        loader.invokeBridge("dpDisableGestureClose", JSONObject().put("args", JSONObject().put("disable_gesture", 1)), callback) { throw it }
        loader.invokeBridge("dpDisableGestureClose", JSONObject(), callback) { throw it }
        EventBus2.unregister(receiver)
        assertEquals(listOf(1, 0), receiver.values)
    }

    @Test
    fun playerTriggerTimePostsTheTime() {
        val receiver = Receiver()
        EventBus2.register(receiver)
        page().currentLoader!!.invokeBridge("playerTriggerTime", JSONObject().put("time", 1500), callback) { throw it }
        EventBus2.unregister(receiver)
        assertEquals(1500, receiver.pairs.single().first)
    }
}
