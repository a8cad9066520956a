package com.ss.android.ugc.aweme.commercialize.feed

import android.os.Looper
import com.ss.android.ugc.aweme.commercialize.model.EventParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The commerce delegate's half web page hides on the main thread: the feed hears the hide action, not visible. */
@RunWith(RobolectricTestRunner::class)
class HalfWebHideTaskTest {
    @Test
    fun hideReachesTheFeedOnTheMainThread() {
        val heard = mutableListOf<Pair<String, EventParams>>()
        val delegate = CommerceVideoDelegate { action, params -> heard += action to params }
        delegate.hideHalfWebPage()
        assertEquals(0, heard.size)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ACTION_HALF_WEB_PAGE_HIDE", heard.single().first)
        assertFalse(heard.single().second.isVisible)
    }
}
