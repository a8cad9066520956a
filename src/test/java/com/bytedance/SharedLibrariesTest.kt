/*
 * Pins down behaviour of several shared libraries: UGCSafeList iteration, the guava-style
 * Stopwatch, Preconditions and CollectionUtil, the reflective InstanceFactory, the deep-link
 * ServiceLocator, ViewGroupReflection, the SparseArray value helpers and ExConstraintLayout, whose
 * kotlinx.coroutines isActive follows its attachment to a window.
 */
package com.bytedance

import android.util.SparseArray
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.live.core.utils.valueIterable
import com.bytedance.android.live.core.utils.valueSequence
import com.bytedance.factory.InstanceFactory
import com.bytedance.jedi.model.guava.base.Preconditions
import com.bytedance.jedi.model.guava.base.Stopwatch
import com.bytedance.jedi.model.guava.collect.CollectionUtil
import com.bytedance.scene.utlity.ViewGroupReflection
import com.bytedance.ug.sdk.deeplink.DeepLinkDefaults
import com.bytedance.ug.sdk.deeplink.ServiceLocator
import com.bytedance.ugc.ugcwidget.UGCSafeList
import com.ss.android.ugc.exview.ExConstraintLayout
import kotlinx.coroutines.isActive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SharedLibrariesTest {
    @Test
    fun safeListLoopsOverASnapshotWhileTheListChanges() {
        val list = UGCSafeList<String>()
        list.addAll(listOf("a", "b"))
        val seen = mutableListOf<String>()
        for (item in list) {
            seen.add(item)
            list.remove("b")
            list.add("c")
        }
        // The loop walks a snapshot taken when it began, so it still sees b after b is removed and
        // never sees the added c.
        assertEquals(listOf("a", "b"), seen)
        // The first pass removes b and adds c; the second finds no b and adds another c, leaving
        // a, c, c.
        assertEquals(listOf("a", "c", "c"), list.toList())
    }

    @Test
    fun stopwatchRefusesASecondStartAndFormatsItsMessage() {
        val watch = Stopwatch().start()
        // Starting a watch that is already running throws, with this message.
        val error = runCatching { watch.start() }.exceptionOrNull()
        assertEquals("This stopwatch is already running.", error?.message)
        watch.reset()
        assertEquals(0, watch.elapsed(TimeUnit.NANOSECONDS))
        // The %s in the template is replaced by the argument, giving count 3.
        assertEquals("count 3", runCatching { Preconditions.checkState(false, "count %s", 3L) }.exceptionOrNull()?.message)
        // addAll answers true only when the target changed: b is new here, while the next call
        // adds nothing new.
        assertTrue(CollectionUtil.addAll(mutableSetOf("a"), listOf("a", "b").iterator()))
        assertFalse(CollectionUtil.addAll(mutableSetOf("a"), listOf("a").iterator()))
    }

    /**
     * Its only constructor needs an Int, so reflective no-argument creation cannot work.
     */
    class NoDefaultConstructor(val value: Int)

    @Test
    fun reflectiveFactoryCreatesOrWrapsTheFailure() {
        val factory = InstanceFactory.ReflectiveFactory()
        assertEquals(StringBuilder::class.java, factory.create(StringBuilder::class.java).javaClass)
        /**
         * The failure comes back as a RuntimeException rather than a checked reflection exception.
         */
        assertTrue(runCatching { factory.create(NoDefaultConstructor::class.java) }.exceptionOrNull() is RuntimeException)
    }

    @Test
    fun deepLinkLocatorHandsOutTheDefaultsAndNullForOtherClasses() {
        assertSame(DeepLinkDefaults.instance, ServiceLocator.getInstance(DeepLinkDefaults::class.java))
        // Unknown classes give null here, unlike the app's own ServiceLocator, whose getService
        // throws IllegalStateException.
        assertEquals(null, ServiceLocator.getInstance(String::class.java))
    }

    @Test
    fun cancelTouchTargetIsFoundAndInvocable() {
        ViewGroupReflection.init()
        assertEquals(1, ViewGroupReflection.state)
        val parent = FrameLayout(Robolectric.buildActivity(android.app.Activity::class.java).setup().get())
        val child = View(parent.context)
        parent.addView(child)
        // The looked-up method can be called on a real parent with one of its children without
        // throwing.
        ViewGroupReflection.cancelTouchTargetMethod.invoke(parent as ViewGroup, child)
    }

    @Test
    fun sparseArrayValuesComeInKeyOrderAndShowLaterChanges() {
        val array = SparseArray<String>()
        array.put(5, "five")
        array.put(1, "one")
        // The iterable is taken before three is added yet includes it, so it reads the array live
        // rather than copying it.
        val iterable = array.valueIterable()
        // Keys 5 and 1 were put in that order, but values come back sorted by key.
        assertEquals(listOf("one", "five"), array.valueSequence().toList())
        array.put(3, "three")
        assertEquals(listOf("one", "three", "five"), iterable.toList())
    }

    @Test
    fun exConstraintLayoutLetsItsListenerTakeTheGestureAndStopsItsJobsWhenDetached() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val layout = ExConstraintLayout(activity)
        activity.setContentView(layout)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)
        // Without a listener the layout does not intercept a down event.
        assertFalse(layout.onInterceptTouchEvent(down))
        layout.setListener(object : ExConstraintLayout.TouchInterceptListener {
            override fun shouldIntercept(event: MotionEvent) = event.action == MotionEvent.ACTION_DOWN
        })
        // The listener's answer decides interception, and this one takes every down event.
        assertTrue(layout.onInterceptTouchEvent(down))
        assertTrue(layout.isActive)
        (layout.parent as ViewGroup).removeView(layout)
        // Removing the view from its parent detaches it and ends its coroutine activity.
        assertFalse(layout.isActive)
    }

    @Test
    fun exConstraintLayoutRunsItsJobsAgainOnceReattached() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val layout = ExConstraintLayout(activity)
        activity.setContentView(layout)
        (layout.parent as ViewGroup).removeView(layout)
        assertFalse(layout.isActive)
        // Setting it as content again reattaches it, and isActive turns true again.
        activity.setContentView(layout)
        assertTrue(layout.isActive)
    }
}
