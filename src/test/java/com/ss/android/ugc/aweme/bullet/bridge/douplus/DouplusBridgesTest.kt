package com.ss.android.ugc.aweme.bullet.bridge.douplus

import android.net.Uri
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

/** The douplus bridge as the app's init registers it with every Bullet page. */
@RunWith(RobolectricTestRunner::class)
class DouplusBridgesTest {
    class Receiver {
        val values = mutableListOf<Int>()

        @Subscribe
        fun onEvent(holder: IntValueHolder) {
            values.add(holder.value)
        }
    }

    @Test
    fun disableGestureClosePostsTheFlagOrZero() {
        val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var session: BaseSession? = null
        val uri = SchemaBuilder().withUri(Uri.parse("https://h5.example/page")).toUriBuilder().build()
        container.load(uri, ContextContainer(), {}, {}, { instance, _, _ -> session = instance as BaseSession }, { throw it })
        val callback = object : Bridge.Callback2 {
            override fun onSuccess(data: JSONObject) {}
            override fun onError(code: Int, message: String) { throw AssertionError("$code $message") }
        }
        val receiver = Receiver()
        EventBus2.register(receiver)
        val loader = session!!.currentLoader!!
        loader.invokeBridge("dpDisableGestureClose", JSONObject().put("args", JSONObject().put("disable_gesture", 1)), callback) { throw it }
        loader.invokeBridge("dpDisableGestureClose", JSONObject(), callback) { throw it }
        EventBus2.unregister(receiver)
        assertEquals(listOf(1, 0), receiver.values)
    }
}
