/*
 * Loads a plain web page and calls its faceLiveness bridge, with a dynamic proxy installed as
 * AwemeCertProxy.cert. The proxy records the user info map the bridge passes in, and completes the
 * check at once through the callback given to startFaceLiveness. The test then idles the main
 * looper and checks that the page's answer carries the result code and order number. dropCert
 * clears the proxy after each test, so later tests see no cert.
 */
package com.ss.android.ugc.aweme.bullet.bridge.framework

import android.net.Uri
import android.os.Looper
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BaseSession
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.schema.SchemaBuilder
import com.bytedance.ies.bullet.ui.common.BulletContainerImpl
import com.ss.android.ugc.aweme.bullet.BulletContainerActivity
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider
import com.ss.android.ugc.aweme.cert_api.AwemeCertProxy
import com.ss.android.ugc.aweme.cert_api.IAwemeCert
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/** The faceLiveness bridge that the app's init registers with every Bullet page. */
@RunWith(RobolectricTestRunner::class)
class FaceLivenessBridgeTest {
    private val answers = mutableListOf<JSONObject>()
    /**
     * Holds every map passed to setUsrInfo; single() later requires exactly one per liveness call.
     */
    private val userInfo = mutableListOf<Map<*, *>>()

    @After
    fun dropCert() {
        AwemeCertProxy.cert = null
    }

    @Test
    fun livenessResultReachesThePageWithTheUsersIdentity() {
        // The cert plugin is a device-side SDK: this one finishes each check at once with code 7.
        AwemeCertProxy.cert = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAwemeCert::class.java)) { _, method, args ->
            when (method.name) {
                "setUsrInfo" -> { userInfo.add(args[0] as Map<*, *>); 0 }
                "startFaceLiveness" -> (args[2] as IAwemeCert.FaceLiveProxyCallback).onDetectFaceLiveFinish(7, 200, "", "order1", "", 0)
                else -> null
            }
        } as IAwemeCert
        val activity = Robolectric.buildActivity(BulletContainerActivity::class.java).setup().get()
        val container = BulletContainerImpl(activity).also { it.onContainerReady(BulletCoreProvider.get().kit) }
        var session: BaseSession? = null
        val uri = SchemaBuilder().withUri(Uri.parse("https://h5.example/cert")).toUriBuilder().build()
        container.load(uri, ContextContainer(), {}, {}, { instance, _, _ -> session = instance as BaseSession }, { throw it })
        // merchantId and identityName come back as merchant_id and identity_name in the map given
        // to setUsrInfo.
        val params = JSONObject().put("merchantId", "m1").put("busiType", "b1").put("identityName", "Ann")
        session!!.currentLoader!!.invokeBridge("faceLiveness", params, object : Bridge.Callback2 {
            override fun onSuccess(data: JSONObject) { answers.add(data.getJSONObject("data")) }
            override fun onError(code: Int, message: String) { throw AssertionError(message) }
        }) { throw it }
        // Idles the main looper so an answer posted there reaches answers before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        val data = answers.single()
        // The answer reports success and passes the cert's code 7 through unchanged as errCode.
        assertTrue(data.getBoolean("success"))
        assertEquals(7, data.getInt("errCode"))
        assertEquals("order1", data.getString("reqOrderNo"))
        assertEquals("Ann", userInfo.single()["identity_name"])
        assertEquals("m1", userInfo.single()["merchant_id"])
    }
}
