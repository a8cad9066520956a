/*
 * Checks ExposureChecker's count of exposed grid cells over a laid-out 100 by 100 px root. The
 * root is divided into square cells of 5 dp converted to pixels, and side is the number of cells
 * along each edge, rounded up. check gathers the total, exposed and invisible counts that the
 * listener reports once the main looper has been idled. Children occupy the top 50 px, so visible
 * content exposes every row from 0 through 50 / cell inclusive. Empty text, a white background or
 * fully transparent content exposes nothing, and a later sibling drawn over an earlier one hides
 * it.
 */
package com.bytedance.ugc.coverage

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ugc.glue.UGCTools
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ExposureCheckerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val cell = UGCTools.getPxByDp(5f)
    /**
     * This is the ceiling of 100 / cell. For example, an 8 px cell gives 99 / 8 + 1 = 13 cells per
     * edge, the same as rounding 12.5 up.
     */
    private val side = (100 - 1) / cell + 1

    /** A 100×100 px root with the children in its top half, later ones drawn over earlier ones. */
    private fun root(vararg children: View): FrameLayout {
        val root = FrameLayout(context)
        children.forEach { root.addView(it, FrameLayout.LayoutParams(100, 50)) }
        root.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 100, 100)
        return root
    }

    /** total, exposed, invisible */
    private fun check(view: View): List<Int> {
        var counts = emptyList<Int>()
        ExposureChecker.check(view, "page", data = JSONObject(), listener = object : ExposureChecker.ExposureListener() {
            override fun onChecked(view: View, type: String, total: Int, exposedCount: Int, invisibleCount: Int, data: JSONObject?) {
                counts = listOf(total, exposedCount, invisibleCount)
            }
        }, callback = null)
        // The listener may be called from posted work. Idling the main looper lets it fire before
        // counts is read.
        ShadowLooper.idleMainLooper()
        return counts
    }

    @Test
    fun textInTheTopHalfExposesItsCellsWithTheEdgeRowIncluded() {
        // Rows are numbered from 0, and the row starting at y = 50 counts too. For example, a 10
        // px cell gives 6 rows of 10 cells, so 60 cells are exposed.
        val exposed = (50 / cell + 1) * side
        assertEquals(listOf(side * side, exposed, side * side - exposed), check(root(TextView(context).apply { text = "Hello" })))
    }

    @Test
    fun emptyTextWhiteBackgroundsAndHiddenImagesShowNothing() {
        assertEquals(0, check(root(TextView(context)))[1])
        assertEquals(0, check(root(View(context).apply { setBackgroundColor(Color.WHITE) }))[1])
        val hidden = ImageView(context).apply { setImageDrawable(android.graphics.drawable.ColorDrawable(Color.RED)); alpha = 0f }
        assertEquals(0, check(root(hidden))[1])
        val shown = ImageView(context).apply { setImageDrawable(android.graphics.drawable.ColorDrawable(Color.RED)) }
        assertEquals((50 / cell + 1) * side, check(root(shown))[1])
    }

    @Test
    fun aLaterWhiteSiblingCoversEarlierText() {
        val text = TextView(context).apply { text = "Hello" }
        // The white view, added second, is drawn over the text and covers the same top half.
        assertEquals(0, check(root(text, View(context).apply { setBackgroundColor(Color.WHITE) }))[1])
    }
}
