package com.ss.android.ugc.aweme.commercialize.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A frame whose first child is a header that opens above the rest: the scroll offset is how much
 * of the header shows, and the other children sit that far down. expandHeader and collapseHeader
 * animate it open to the header's height or shut.
 */
class HeaderFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    var widthMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        private set
    var heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        private set
    private var scrollOffset = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        this.widthMeasureSpec = widthMeasureSpec
        this.heightMeasureSpec = heightMeasureSpec
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun getScrollOffset(): Int = scrollOffset

    /** Shows offset pixels of the header and moves the other children down by as much. */
    fun setScrollOffset(offset: Int) {
        scrollOffset = offset
        val header = getChildAt(0) ?: return
        header.translationY = (offset - header.measuredHeight).toFloat()
        for (i in 1 until childCount) {
            getChildAt(i).translationY = offset.toFloat()
        }
    }

    fun expandHeader() {
        getChildAt(0)?.let { post(ExpandRunnable(this, it, this)) }
    }

    fun collapseHeader() {
        getChildAt(0)?.let { post(CollapseRunnable(this, it, this)) }
    }

    companion object {
        /** Measures a header that has not been laid out yet against the layout's last specs. */
        @JvmStatic
        fun measureView(layout: HeaderFrameLayout, view: View, widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getMode(widthMeasureSpec))
            view.measure(width, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED))
            if (layout.scrollOffset == 0) layout.setScrollOffset(0)
        }
    }
}
