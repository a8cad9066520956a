/*
 * Clips a FrameLayout's children to rounded corners of a set radius. On API 21 and up it installs
 * a RoundRectOutlineProvider and turns on clipToOutline. Below that, it builds a round-rect Path
 * and clips the canvas in dispatchDraw. setRadius and onSizeChanged both discard the cached path
 * and refresh the outline, so the next draw uses the current size and radius.
 */
package com.ss.android.ugc.aweme.live_ad.ad_card

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.common.view.RoundRectOutlineProvider

class LiveAdCardRoundedFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Changing this later takes effect only at the next size or radius change, since only those
     * refresh the outline.
     */
    var useOutlineProvider = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    /**
     * Corner radius in pixels, applied to all four corners; 0 means no rounding.
     */
    private var radius = 0
    /**
     * Cached clip used in path mode; null means it is rebuilt at the next draw.
     */
    private var clipPath: Path? = null

    private fun updateOutline(width: Int, height: Int) {

        if (PatchProxy.proxy(
                        arrayOf(Integer.valueOf(width), Integer.valueOf(height)),
                        this, patchRedirect, false, 132404).isSupported) {
            return
        }

        // A radius of 0 or less installs no outline and turns off a clip set earlier.
        if (radius > 0 && useOutlineProvider) {
            clipToOutline = true
            outlineProvider = RoundRectOutlineProvider(radius.toFloat(), width, height)
        } else if (useOutlineProvider) {
            clipToOutline = false
        }
    }

    override fun dispatchDraw(canvas: Canvas) {

        if (PatchProxy.proxy(arrayOf(canvas), this,
                        patchRedirect, false, 132400).isSupported) {
            return
        }

        // In path mode a negative radius builds no path, so children draw unclipped.
        if (radius != 0 && !useOutlineProvider) {
            // The path is built from the first non-empty size, and rebuilt after a size or radius
            // change.
            if (clipPath == null && radius > 0) {
                val width = width
                val height = height
                if (width > 0 && height > 0) {
                    clipPath = Path().apply {
                        // Eight values, an x and a y radius for each corner, give the same corner
                        // everywhere; for example, radius 24 on a 300 by 200 view rounds each
                        // corner by 24 px.
                        addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()),
                                floatArrayOf((radius.toFloat()), (radius.toFloat()), radius.toFloat(),
                                        radius.toFloat(), radius.toFloat(), radius.toFloat(),
                                        radius.toFloat(), radius.toFloat()), Path.Direction.CW)
                    }
                }
            }
            clipPath?.let {
                canvas.clipPath(it)
            }
            super.dispatchDraw(canvas)
        } else {
            super.dispatchDraw(canvas)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int,
                               oldHeight: Int) {

        if (PatchProxy.proxy(
                        arrayOf(Integer.valueOf(width), Integer.valueOf(height),
                                Integer.valueOf(oldWidth), Integer.valueOf(oldHeight)),
                        this, patchRedirect, false, 132405).isSupported) {
            return
        }

        super.onSizeChanged(width, height, oldWidth, oldHeight)
        clipPath = null
        // In path mode, clearing the path is enough, since dispatchDraw rebuilds it from the new
        // size.
        if (radius == 0 || useOutlineProvider) {
            updateOutline(width, height)
        }
    }

    fun setRadius(radius: Int) {
        if (PatchProxy.proxy(
                        arrayOf(Integer.valueOf(radius)), this, patchRedirect, false,
                        132403).isSupported) {
            return
        }
        this.radius = radius
        clipPath = null
        // The measured size can be 0 before the first layout; onSizeChanged later reinstalls the
        // outline with the real size.
        updateOutline(measuredWidth, measuredHeight)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
