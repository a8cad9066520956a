/*
 * Rounds the corners of a LinearLayout, using a radius read from the roundCornerRadius attribute
 * or set later. On Lollipop and above, onSizeChanged installs a RoundRectOutlineProvider and turns
 * on outline clipping. Below Lollipop, dispatchDraw clips the canvas to a cached rounded-rect
 * path. onSizeChanged and setRadius clear that path so it is rebuilt for the new size or radius. A
 * zero radius draws with no clipping.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.detail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class RoundCornerLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Corner radius in pixels; 0 means no rounding.
     */
    private var radius: Float = 0f
    /**
     * Clip path used only below Lollipop; it stays null until a draw with a nonzero size builds
     * it, and becomes null again after invalidation.
     */
    private var roundPath: Path? = null

    init {
        context.theme.obtainStyledAttributes(attrs, intArrayOf(R.attr.roundCornerRadius),
            defStyleAttr, 0).apply {
            if (hasValue(0)) {
                // getDimensionPixelOffset truncates, so a 7.6px dimension gives a radius of 7f.
                radius = getDimensionPixelOffset(0, 0).toFloat()
            }
            recycle()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val patch = changeQuickRedirect
        // A non-null patch redirect whose proxy result reports support replaces the whole method;
        // the same check opens each method below.
        if (patch != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(canvas), this, patch, false, 66585)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        // On Lollipop and above the outline clip set in onSizeChanged does the rounding, so the
        // canvas is drawn unclipped.
        if (radius == 0f || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            super.dispatchDraw(canvas)
            return
        }
        // Below Lollipop the clip path is built on the first draw with a nonzero size, and rebuilt
        // after a size or radius change.
        if (roundPath == null && radius > 0) {
            width.let { w ->
                height.let { h ->
                    if (w > 0 && h > 0) {
                        roundPath = Path().apply {
                            // The eight values are x and y radii for each of the four corners, so
                            // every corner gets the same circular radius.
                            addRoundRect(RectF(0f, 0f, w.toFloat(), h.toFloat()), floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                                Path.Direction.CW)
                        }
                    }
                }
            }
        }
        roundPath?.let { canvas.clipPath(it) }
        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(w, h, oldw, oldh), this, patch, false, 66590)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        super.onSizeChanged(w, h, oldw, oldh)
        // Clearing the path makes the next pre-Lollipop draw rebuild it at the new size.
        roundPath = null

        // Below Lollipop with a nonzero radius nothing more happens here, because the cleared path
        // is enough.
        if (radius == 0f || Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val patch2 = changeQuickRedirect
            if (patch2 != null) {
                val patchProxyResult2 = PatchProxy.proxy(arrayOf(w, h), this, patch2, false, 66589)
                if (patchProxyResult2.isSupported) {
                    return
                }
            }
            // The provider captures w and h, so a new one is installed on every size change
            // instead of the old one being updated.
            if (radius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                clipToOutline = true
                outlineProvider = RoundRectOutlineProvider(radius, w, h)
            }
            return
        }
    }

    fun setRadius(radius: Float) {
        val patch = changeQuickRedirect
        if (patch != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(radius), this, patch, false, 66587)
            if (patchProxyResult.isSupported) {
                return
            }
        }
        this.radius = radius
        roundPath = null
        // Only an existing RoundRectOutlineProvider gets the new radius; before the first size
        // change there is none, and onSizeChanged later creates one with the current radius.
        if (this.radius > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((outlineProvider as? RoundRectOutlineProvider))?.let { it.radius = radius }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
