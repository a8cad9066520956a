/*
 * Inflates the header, footer and item layout named by each of the four anchor cell styles into a
 * detached parent. It checks the parts that differ between styles: which footer is a "More"
 * TextView and that the no-item style names no item layout.
 */
package com.ss.android.ugc.aweme.anchor.layout

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The anchor cell styles: each layout that a style names inflates; the no-item style has no item. */
@RunWith(RobolectricTestRunner::class)
class CellStylesTest {
    @Test
    fun eachStylesHeaderItemAndFooterInflate() {
        val context = RuntimeEnvironment.getApplication()
        val parent = FrameLayout(context)
        // Passing the parent without attaching gives the views proper layout params but leaves the
        // parent empty.
        fun inflate(res: Int) = LayoutInflater.from(context).inflate(res, parent, false)
        for (style in listOf(PrimaryCellStyle(), SecondaryCellStyle(), AlternateCellStyle(), AlternateNoItemCellStyle())) {
            // The cast fails unless the header's root view is a TextView.
            assertNotNull(inflate(style.getHeaderLayoutRes()) as TextView)
            inflate(style.getFooterLayoutRes())
            // The no-item style is skipped because its item resource is 0, which cannot be
            // inflated.
            if (style !is AlternateNoItemCellStyle) assertNotNull(inflate(style.getItemLayoutRes()).findViewById(R.id.anchor_cell_title))
        }
        assertEquals("More", (inflate(PrimaryCellStyle().getFooterLayoutRes()) as TextView).text.toString())
        // The secondary style's footer root is some view other than a TextView.
        assertFalse(inflate(SecondaryCellStyle().getFooterLayoutRes()) is TextView)
        assertEquals(0, AlternateNoItemCellStyle().getItemLayoutRes())
    }
}
