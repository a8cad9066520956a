/*
 * Opens the sticker editor through a deep link given to MainActivity, then drags the first
 * sticker. It checks that the editor received every sticker, and that destroying the page releases
 * the video engine and shuts down the editor's thread. Work done off the main thread is awaited by
 * polling up to 100 times at 10 ms.
 */
package com.ss.android.ugc.tools.infosticker

import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.ttvideoengine.TTVideoEngine
import java.util.concurrent.ExecutorService
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoStickerEditActivityTest {
    /**
     * Builds one event with the same down and event time and no meta state, dispatches it, and
     * recycles it back to MotionEvent's pool.
     */
    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun theRouteOpensTheEditorWhereAStickerIsDragged() {
        val route = "aweme://infosticker/edit?video=https://video.example/a.mp4&stickers=hello,party"
        val main = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).setData(Uri.parse(route))).setup().get()
        // Robolectric records the editor intent that MainActivity starts instead of launching it,
        // so the test builds the editor from that intent.
        val next = shadowOf(main).nextStartedActivity
        val controller = Robolectric.buildActivity(InfoStickerEditActivity::class.java, next).setup()
        val page = controller.get()
        val engine = page.player!!.engine!!
        assertEquals(TTVideoEngine.PLAYBACK_STATE_PLAYING, engine.playbackState)

        val party = page.interactLayer.itemStore.itemList.first().view!!.view
        // Starting at the item's centre makes the DOWN event land on it.
        val x = party.left + party.width / 2f
        val y = party.top + party.height / 2f
        val layout = page.interactLayer.getGestureLayout()
        touch(layout, MotionEvent.ACTION_DOWN, x, y)
        touch(layout, MotionEvent.ACTION_MOVE, x + 40, y + 60)
        touch(layout, MotionEvent.ACTION_UP, x + 40, y + 60)
        // The item moves exactly by the finger's offset, 40 and 60, with no tolerance.
        assertEquals(40f, party.translationX, 0f)
        assertEquals(60f, party.translationY, 0f)

        // The VE editor got each sticker on its own thread.
        for (i in 0 until 100) {
            if (page.editorScope.editor.infoStickers.size == 2) break
            Thread.sleep(10)
        }
        assertEquals(listOf("hello", "party"), page.editorScope.editor.infoStickers)

        controller.destroy()
        // Engine release can finish after destroy returns, so it is polled the same way.
        for (i in 0 until 100) {
            if (engine.isReleased) break
            Thread.sleep(10)
        }
        assertTrue(engine.isReleased)
        // The editor's thread ends with the page.
        val dispatcher = page.editorScope.coroutineContext[ContinuationInterceptor] as ExecutorCoroutineDispatcher
        assertTrue((dispatcher.executor as ExecutorService).isShutdown)
    }
}
