/*
 * Drives a sticker touch view through fake status, interception and click callbacks. While the
 * status provider reports 1, a down event is refused. Once it reports 0, a down-up pair is taken
 * and reported as one click with position 7, the value set as the view's id. The provider reads a
 * local variable on each access, so changing that variable between events changes what the view
 * sees without rebuilding it.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker

import android.os.SystemClock
import android.view.MotionEvent
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.DispathTouchEventView
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view.StickerStatusProvider
import com.ss.android.ugc.aweme.sticker.callback.StickerStateListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A sticker's touch view takes a tap only while its sticker's status is 0. */
@RunWith(RobolectricTestRunner::class)
class StickerTouchViewTest {
    /**
     * Builds an event at point (5, 5) with the same down and event time; each call obtains a new
     * MotionEvent.
     */
    private fun event(action: Int) = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 5f, 5f, 0)

    @Test
    fun tapsPassOnlyWhileTheStatusIsZero() {
        // Nullable to match the provider's status type; it starts at 1 so the first down is
        // refused.
        var status: Int? = 1
        val taken = mutableListOf<Boolean>()
        val clicked = mutableListOf<Int>()
        val view = DispathTouchEventView(RuntimeEnvironment.getApplication()).apply {
            id = 7
            statusView = object : StickerStatusProvider {
                // Reads the outer variable on every get, so the assignment to 0 below takes effect
                // for the later events.
                override val status: Int? get() = status
            }
            listener = object : StickerStateListener {
                override fun onTouchIntercepted(intercepted: Boolean) {
                    taken.add(intercepted)
                }
            }
            clickListener = object : DispathTouchEventView.OnItemClickCallback {
                override fun onItemClick(position: Int) {
                    clicked.add(position)
                }
            }
        }
        assertFalse(view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN)))
        status = 0
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_UP))
        // Exactly two reports arrive, true then false, one for each event sent after the status
        // turns 0; the refused first down adds none.
        assertEquals(listOf(true, false), taken)
        assertEquals(listOf(7), clicked)
    }
}
