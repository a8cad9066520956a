/*
 * Exercises the Flutter initializer's ad check and its dependency object. The first test runs the
 * ad-check runnable twice. A list holding only a plain ad leaves the initializer off. Adding an ad
 * whose native site config has render type 2 initializes it and binds the plugin to the
 * application context. Once the main looper has run, a view is also made ahead for the resumed
 * activity. The second test opens a route with a string param and an integer param, then requests
 * a masked phone number and expects exactly one failure callback.
 */
package com.ss.android.ugc.aweme.landpage.flutter

import android.os.Looper
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.NativeSiteConfig
import com.ss.android.ugc.aweme.flutter.FlutterPluginImpl
import com.ss.android.ugc.aweme.flutter_api.FlutterApiProxy
import com.ss.android.ugc.aweme.flutter_api.GetPhoneInfoCallback
import com.ss.android.ugc.aweme.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A Flutter landing page among an ad list sets the Flutter plugin up, and its view is made ahead. */
@RunWith(RobolectricTestRunner::class)
class FlutterInitializerTest {
    @Test
    fun aFlutterLandingPageSetsThePluginUpAndMakesItsViewAhead() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val plain = AwemeRawAd()
        FlutterInitializer.AdCheckRunnable(listOf(plain)).run()
        // With only the plain ad in the list, the check must not set anything up yet.
        assertTrue(!FlutterInitializer.isInitialized())

        val flutterAd = AwemeRawAd().apply { nativeSiteConfig = NativeSiteConfig().apply { renderType = 2 } }
        FlutterInitializer.AdCheckRunnable(listOf(plain, flutterAd)).run()
        assertTrue(FlutterInitializer.isInitialized())
        val plugin = FlutterApiProxy.getService() as FlutterPluginImpl
        assertSame(RuntimeEnvironment.getApplication(), plugin.context)
        assertTrue(plugin.depend!!.checkPluginInstalled())

        // The view made ahead is expected only after queued main-thread work runs, so the looper
        // is advanced before the pre-created list is checked to hold exactly the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(listOf(activity), plugin.preCreated)
    }

    @Test
    fun theDependOpensARouteWithItsParamsAndAnswersAPhoneRequestOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val depend = FlutterInitializer.FlutterDepend()
        depend.openRoute(activity, "aweme://search", mapOf("keyword" to "cat", "count" to 3))
        val opened = shadowOf(activity).nextStartedActivity.data.toString()
        // Both the string and the integer value must appear in the started intent's URI, so
        // non-string params have to be turned into text.
        assertTrue(opened, opened.contains("keyword=cat") && opened.contains("count=3"))

        // no operator gateway here: the masked phone request fails, once
        val answers = ArrayList<String>()
        depend.requestPhoneMask(object : GetPhoneInfoCallback {
            override fun onSuccess(params: Map<String, String>) {
                answers.add("success")
            }

            override fun onFail() {
                answers.add("fail")
            }
        })
        assertEquals(listOf("fail"), answers)
    }
}
