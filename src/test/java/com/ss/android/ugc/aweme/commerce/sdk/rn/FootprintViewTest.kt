/*
 * Creates the footprint view through its React Native package, drives two pull gestures with raw
 * touch events, and reads back the events the view sent to JavaScript. A short pull of 30 px only
 * starts a drag. A pull of 300 px starts a drag and also reaches release-to-refresh. Ending the
 * refresh adds the completion event, which gives four emits in this order.
 */
package com.ss.android.ugc.aweme.commerce.sdk.rn

import android.os.SystemClock
import android.view.MotionEvent
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.ss.android.ugc.aweme.commerce.sdk.preview.refresh.PtrFrameLayout
import com.ss.android.ugc.aweme.commerce.sdk.rn.footprint.FootprintReactPackage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The footprint view of the React Native package: a pull far enough refreshes, and each stage goes to JS. */
@RunWith(RobolectricTestRunner::class)
class FootprintViewTest {
    /**
     * Sends one single-pointer event at x 10, with equal down and event times; the view follows
     * each gesture through its own DOWN, MOVE and UP sequence.
     */
    private fun touch(view: PtrFrameLayout, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10f, y, 0))
    }

    @Test
    fun pullToRefreshStagesAreEmittedToJs() {
        val app = RuntimeEnvironment.getApplication()
        val context = ThemedReactContext(app)
        val manager = FootprintReactPackage().createViewManagers(ReactApplicationContext(app)).single()
        val frame = manager.createView(context) as PtrFrameLayout
        touch(frame, MotionEvent.ACTION_DOWN, 0f)
        touch(frame, MotionEvent.ACTION_MOVE, 30f)
        touch(frame, MotionEvent.ACTION_UP, 30f)
        touch(frame, MotionEvent.ACTION_DOWN, 0f)
        touch(frame, MotionEvent.ACTION_MOVE, 300f)
        touch(frame, MotionEvent.ACTION_UP, 300f)
        frame.refreshComplete()
        // Each recorded JS call holds the method name at index 1 and its argument array at index
        // 2; the first argument of each emit is the event name.
        val events = context.jsCalls.filter { it[1] == "emit" }.map { (it[2] as Array<*>)[0] }
        assertEquals(listOf("EVENT_START_DRAGGING", "EVENT_START_DRAGGING", "EVENT_RELEASE_TO_REFRESH", "EVENT_REFRESH_COMPLETE"), events)
    }
}
