/*
 * Resolves the video host through the service locator and exercises it on cached videos. It covers
 * playability and duration lookups, playing into a container under a session id, moving that
 * session's view to another container, and releasing the session. One session id ties one
 * SessionView and its player together, so the second container receives the same view object and
 * the first container is left empty. A separate check covers how the session player formats times.
 */
package com.ss.android.ugc.aweme.commerce.sdk.session

import android.widget.FrameLayout
import com.bytedance.android.ec.host.api.service.IECHostService
import com.bytedance.android.ec.host.api.video.VideoHost
import com.bytedance.android.ec.service.ServiceLocator
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.sdk.cache.AwemeCache
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.Video
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The e-commerce SDK's video host, as the app's start registers it: cached videos play in reusable sessions. */
@RunWith(RobolectricTestRunner::class)
class VideoHostSessionTest {
    private fun aweme(aid: String, type: Int = 0) = Aweme().apply {
        this.aid = aid
        awemeType = type
        video = Video().apply { duration = 15000; playAddr = UrlModel().apply { urlList = listOf("https://v.example/$aid.mp4") } }
    }

    private fun host() = ServiceLocator.resolveService(IECHostService::class.java).getService(VideoHost::class.java)

    @Test
    fun cachedVideoPlaysInItsSessionAndMovesBetweenContainers() {
        val context = RuntimeEnvironment.getApplication()
        AwemeCache.cacheAweme(aweme("101"))
        AwemeCache.cacheAweme(aweme("102", type = 2))
        val host = host()
        assertTrue(host.isVideoPlayable("101"))
        assertFalse(host.isVideoPlayable("102"))
        assertEquals(15000L, host.getVideoDuration("101"))
        val first = FrameLayout(context)
        var progress = -1L
        // The lambda collects playback progress. The next call reuses session s1 with the type 2
        // video, which the host refuses, as isVideoPlayable already showed.
        assertTrue(host.playVideoWithCover(context, "101", "s1", first, { progress = it }, null))
        assertFalse(host.playVideoWithCover(context, "102", "s1", first, null, null))
        val view = first.getChildAt(0) as SessionView
        assertTrue(view.player!!.videoPlayer!!.isPlaying)
        // Invoking the view's listener with 4000 ms shows that a progress report reaches the
        // lambda passed above unchanged.
        view.durationListener!!.invoke(4000L)
        assertEquals(4000L, progress)
        val second = FrameLayout(context)
        host.attachSessionView("s1", second)
        assertSame(view, second.getChildAt(0))
        assertEquals(0, first.childCount)
        host.releaseSession("s1")
        assertFalse(view.player!!.videoPlayer!!.isPlaying)
        assertNull(PlayerSessionManager.getSession("s1"))
    }

    @Test
    fun durationShowsMinutesAndSecondsWithinTheHour() {
        // 65000 ms is 1 min 5 s. 3725000 ms is 1 h 2 min 5 s; the hour is dropped, which leaves
        // 02:05.
        assertEquals("01:05", SessionPlayer.DurationFormatter.format(65_000))
        assertEquals("02:05", SessionPlayer.DurationFormatter.format(3_725_000))
    }
}
