/*
 * Builds the default kit object once, on first read of lazyKit. An injected bulletDelegate is used
 * as it is; otherwise a builder is seeded from whatever BulletGlobals holds, then given the
 * ILynxKitApi and IWebKitApi classes, a b_2 with enableLoadDataLoad on, the application if set,
 * and an ECBulletProvider under the name "e_commerce". Both lazies read BulletGlobals only once,
 * so globals changed after first access are not seen.
 */
package com.bytedance.android.ec.bullet

import com.bytedance.android.ec.bullet.config.BulletGlobals
import com.bytedance.ies.bullet.provider.a_2
import com.bytedance.ies.bullet.provider.d
import com.bytedance.ies.bullet.core.b_2
import com.bytedance.ies.bullet.kit.lynx.ILynxKitApi
import com.bytedance.ies.bullet.kit.web.IWebKitApi

internal object ECBulletDefaults {
    /**
     * When bulletDelegate is set it is returned and kitBuilder is never initialized, so none of
     * the other globals are read.
     */
    val lazyKit: Lazy<d> = lazy {
        //如果注入了Application,就使用这个application

        BulletGlobals.bulletDelegate ?: kitBuilder.let {

            it.a(ILynxKitApi::class.java)

            it.a(IWebKitApi::class.java)

            it.a(b_2(enableLoadDataLoad = true))

            if (BulletGlobals.application != null) {
                it.a(BulletGlobals.application!!)
            }
            it.a("e_commerce", ECBulletProvider())

            it.a()
        }
    }

    /**
     * Each optional global is passed in only when it is non-null; debug and packageBundle go to b
     * rather than a, and parameters are passed one key and value pair at a time.
     */
    private val kitBuilder: a_2.a_3 by lazy {
        a_2.a_3().apply {

            BulletGlobals.bulletConfig?.also {
                a(it)
            }

            BulletGlobals.monitor?.also {
                a(it)
            }

            BulletGlobals.monitorListener?.also {
                a(it)
            }

            BulletGlobals.loaderFactory?.also {
                a(it)
            }

            BulletGlobals.settingsManager?.also {
                a(it)
            }

            BulletGlobals.initialized?.let {
                a(it)
            }

            BulletGlobals.debug?.let {
                b(it)
            }

            // native library loader
            BulletGlobals.sessionManager?.let {
                a.a_5 = it
            }

            // Every global settings bundle and every named package bundle is applied, in
            // iteration order.
            BulletGlobals.globalSettingsBundles.forEach {
                a(it)
            }

            BulletGlobals.packageBundle?.also {
                b(it)
            }

            BulletGlobals.parameters.forEach {
                a(it.key, it.value)
            }
        }
    }
}
