/*
 * Checks AdBottomSheetContainer's BottomSheetForwarder, which passes a BottomSheetBehavior's state
 * and slide callbacks to the container's SheetCallback. Expanded, dragging and collapsed each map
 * to one callback, slide maps to onSlide, and settling maps to none. With hideable false, a
 * dragging state puts the behavior back to expanded.
 */
package com.ss.android.ugc.aweme.commercialize.views

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ad bottom sheet's states reach its callback; a sheet that may not hide is held open while dragged. */
@RunWith(RobolectricTestRunner::class)
class AdBottomSheetContainerTest {
    @Test
    fun statesReachTheCallbackAndAFixedSheetStaysExpanded() {
        val container = AdBottomSheetContainer(RuntimeEnvironment.getApplication())
        val heard = mutableListOf<String>()
        container.callback = object : AdBottomSheetContainer.SheetCallback {
            override fun onExpanded() { heard += "expanded" }
            override fun onCollapsed() { heard += "collapsed" }
            override fun onDragging() { heard += "dragging" }
            override fun onSlide() { heard += "slide" }
        }
        // The cast relies on the container's behavior being its own BehaviorImpl. The forwarder is
        // built by hand and fed states directly, so no real drag happens.
        val behavior = container.behavior as AdBottomSheetContainer.BehaviorImpl
        val forwarder = AdBottomSheetContainer.BottomSheetForwarder(behavior, container)
        // A plain view that only fills the callback argument.
        val sheet = View(container.context)

        forwarder.onStateChanged(sheet, BottomSheetBehavior.STATE_EXPANDED)
        forwarder.onSlide(sheet, 0.5f)
        container.hideable = false
        // Dragging still reaches the callback, but because hideable is false the behavior's state
        // is set back to expanded.
        forwarder.onStateChanged(sheet, BottomSheetBehavior.STATE_DRAGGING)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        container.collapse()
        forwarder.onStateChanged(sheet, BottomSheetBehavior.STATE_COLLAPSED)
        // Settling adds nothing, so the list ends at collapsed.
        forwarder.onStateChanged(sheet, BottomSheetBehavior.STATE_SETTLING)
        assertEquals(listOf("expanded", "slide", "dragging", "collapsed"), heard)
    }
}
