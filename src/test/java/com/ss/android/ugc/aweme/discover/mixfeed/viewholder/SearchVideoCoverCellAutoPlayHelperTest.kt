/*
 * Drives the cover auto-play helper the way a cell host would, with a SmartImageView as the cell
 * and a host that records start and stop calls. The cover is revealed before it has any
 * controller, so the helper can only remember that it should resume. When the controller with an
 * animation is set and the listener bound, that pending state should start the animation. A second
 * cell is revealed and hidden before binding, and its animation should stay stopped.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.graphics.Color
import android.graphics.drawable.Animatable
import android.graphics.drawable.ColorDrawable
import android.view.MotionEvent
import android.view.View
import com.bytedance.lighten.loader.SmartImageView
import com.facebook.drawee.interfaces.DraweeController
import com.facebook.drawee.interfaces.DraweeHierarchy
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A video cell whose cover is animated, as a cell host drives its auto-play helper. */
@RunWith(RobolectricTestRunner::class)
class SearchVideoCoverCellAutoPlayHelperTest {

    /** A loaded cover: its animation. */
    class LoadedCover(private val animatable: Animatable) : DraweeController {
        /**
         * Holds whatever hierarchy the image view gives it, since the view expects to get the same
         * hierarchy back.
         */
        private var hierarchy: DraweeHierarchy? = null
        override fun getHierarchy() = hierarchy
        override fun setHierarchy(hierarchy: DraweeHierarchy?) { this.hierarchy = hierarchy }
        override fun onAttach() {}
        override fun onDetach() {}
        override fun onViewportVisibilityHint(isVisibleInViewportHint: Boolean) {}
        override fun onTouchEvent(event: MotionEvent?) = false
        /**
         * Returning the given animation is how the helper under test reaches the cover's animated
         * drawable.
         */
        override fun getAnimatable() = animatable
        override fun setContentDescription(contentDescription: String?) {}
        override fun getContentDescription(): String? = null
        /**
         * A request is the same only when it is this very controller.
         */
        override fun isSameImageRequest(other: DraweeController?) = other === this
    }

    /**
     * Builds a helper around a host that always allows auto-play, uses index 0 and records each
     * start and stop callback into calls in order.
     */
    private fun cell(cover: SmartImageView, calls: MutableList<String>) = SearchVideoCoverCellAutoPlayHelper(
        object : SearchVideoCellAutoPlayHelper.SearchVideoCellHost {
            override fun getCellView(): View = cover
            override fun getCellIndex() = 0
            override fun isAutoPlayEnabled() = true
            override fun onAutoPlayStart() { calls.add("start") }
            override fun onAutoPlayStop() { calls.add("stop") }
        })

    /**
     * Each call gives a new two-frame animated drawable, so each cover's running state can be
     * checked on its own.
     */
    private fun animation() = AnimatedDrawable2(listOf(ColorDrawable(Color.RED), ColorDrawable(Color.BLUE)), 100)

    @Test
    fun aCoverShownBeforeItLoadsPlaysOnceBoundAndAHiddenOneStaysStill() {
        val context = RuntimeEnvironment.getApplication()
        val calls = ArrayList<String>()
        val cover = SmartImageView(context)
        val helper = cell(cover, calls)
        helper.reveal()
        // Revealed with no controller set yet, the helper can only mark the cover as due to
        // resume.
        assertTrue(helper.shouldResume)
        val animation = animation()
        cover.controller = LoadedCover(animation)
        // Binding the listener after the controller is set lets the pending resume start the
        // animation and clear shouldResume.
        helper.bindAnimationListener()
        assertTrue(animation.isRunning)
        assertFalse(helper.shouldResume)
        // By now the host has had two start callbacks and no stop.
        assertEquals(listOf("start", "start"), calls)

        val hiddenCover = SmartImageView(context)
        val hidden = cell(hiddenCover, ArrayList())
        hidden.reveal()
        // Hiding after reveal cancels the pending resume, so binding the listener later leaves
        // this animation stopped.
        hidden.hide()
        val still = animation()
        hiddenCover.controller = LoadedCover(still)
        hidden.bindAnimationListener()
        assertFalse(still.isRunning)
    }
}
