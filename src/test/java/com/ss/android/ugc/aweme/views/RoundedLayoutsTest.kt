/*
 * Builds two RoundedFrameLayouts, one given roundCornerRadius 8dp and one with no attributes, and
 * checks that only the first clips to its outline.
 */
package com.ss.android.ugc.aweme.views

import com.ss.android.ugc.aweme.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A rounded layout clips its corners only when its layout gives it a radius. */
@RunWith(RobolectricTestRunner::class)
class RoundedLayoutsTest {
    @Test
    fun theRadiusAttributeRoundsTheLayout() {
        val context = RuntimeEnvironment.getApplication()
        val rounded = RoundedFrameLayout(context, Robolectric.buildAttributeSet().addAttribute(R.attr.roundCornerRadius, "8dp").build())
        val plain = RoundedFrameLayout(context, Robolectric.buildAttributeSet().build())
        // Both layouts get the same 100 by 100 bounds, so the radius attribute is the only
        // difference between them.
        for (view in listOf(rounded, plain)) view.layout(0, 0, 100, 100)
        assertTrue(rounded.clipToOutline)
        assertFalse(plain.clipToOutline)
    }
}
