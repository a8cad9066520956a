/*
 * Covers three small ad helpers: the ad check on a video parsed by Gson, a touch listener that
 * dims a view while it is pressed, and a manifest JSON cache that holds one package at a time. The
 * dimming test starts from alpha 0.9, so restoring it on cancel shows that the view's own alpha
 * comes back rather than full opacity. The cache test expects that storing a second path evicts
 * the first.
 */
package com.ss.android.ugc.aweme.commercialize

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.gson.Gson
import com.ss.android.ugc.aweme.ad.preload.ManifestJsonCache
import org.json.JSONObject
import org.junit.Assert.assertNull
import com.ss.android.ugc.aweme.commercialize.symphony.AdSymphony
import com.ss.android.ugc.aweme.commercialize.uikit.animation.AnimationUtils
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Small ad helpers: the ad check of a video and the pressed dimming of ad buttons. */
@RunWith(RobolectricTestRunner::class)
class AdHelpersTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aVideoIsAnAdByItsServerFlag() {
        val symphony = AdSymphony.getInstance()
        // Gson maps is_ads onto the ad flag. A video without it parses as not an ad, and null is
        // not an ad either.
        assertTrue(symphony.isAdAweme(context, Gson().fromJson("""{"aweme_id":"1","is_ads":true}""", Aweme::class.java)))
        assertFalse(symphony.isAdAweme(context, Gson().fromJson("""{"aweme_id":"2"}""", Aweme::class.java)))
        assertFalse(symphony.isAdAweme(context, null))
    }

    @Test
    fun aPressedViewDimsAndGetsItsAlphaBack() {
        val view = View(context).apply { alpha = 0.9f }
        AnimationUtils.dimOnTouch(view)
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertEquals(0.75f, view.alpha, 0.001f)
        // A cancelled press must also bring back the earlier alpha of 0.9.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0f, 0f, 0))
        assertEquals(0.9f, view.alpha, 0.001f)
    }

    @Test
    fun theManifestCacheKeepsOnlyTheLastPackage() {
        val first = JSONObject().put("v", 1)
        ManifestJsonCache.putToCache("/pkg/a", first)
        assertEquals(first, ManifestJsonCache.getCachedJson("/pkg/a"))
        ManifestJsonCache.putToCache("/pkg/b", JSONObject().put("v", 2))
        assertNull(ManifestJsonCache.getCachedJson("/pkg/a"))
        assertNull(ManifestJsonCache.getCachedJson(""))
    }
}
