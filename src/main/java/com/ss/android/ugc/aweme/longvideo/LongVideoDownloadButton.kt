/*
 * Draws a download button with a rounded background in bgColor. An idleColor overlay, clipped to
 * percent of the width, shows progress, with centred text on top. As a
 * DownloadStatusChangeListener, it has each download callback set the colour, text or percent and
 * then invalidate. Nothing custom is drawn until showState has enabled hasProgress, so showState
 * must be called before callbacks become visible.
 */
package com.ss.android.ugc.aweme.longvideo

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.bytedance.common.utility.UIUtils
import com.ss.android.download.api.download.DownloadController
import com.ss.android.download.api.download.DownloadModel
import com.ss.android.download.api.download.DownloadStatusChangeListener
import com.ss.android.download.api.model.DownloadShortInfo

open class LongVideoDownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), DownloadStatusChangeListener {

    private var animator: ValueAnimator? = null

    private val rectPaint by lazy {
        Paint()
    }
    /**
     * The paint is lazy, so it first reads density in draw, after density has been set; a text
     * size of 13 dp is 39 px at density 3.
     */
    private val textPaint by lazy {
        Paint().apply {
            color = Color.WHITE
            textSize = 13 * density
            textAlign = Paint.Align.CENTER
        }
    }
    @JvmField
    val density: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics
    )

    private var cornerRadius = UIUtils.dip2Px(context, 15f)
    private var idleColor: Int = context.resources.getColor(R.color.long_video_download_idle)
    private var pausedColor: Int = context.resources.getColor(R.color.long_video_download_paused)
    var text: String? = ""
    /**
     * This relies on pausedColor being declared above it, so the initial background is the paused
     * colour.
     */
    var bgColor = pausedColor
    var percent = 0
    var idleText = context.resources.getString(R.string.immediately_download)
        set(value) {
            field = value
        }
    /**
     * Only showState sets this, and nothing here clears it again.
     */
    private var hasProgress = false

    /**
     * Leaves percent untouched, so the progress fill from the last active callback stays drawn
     * under the new label.
     */
    private fun updateLabel(bgColorTmp: Int, textTmp: String) {
        this.bgColor = bgColorTmp
        this.text = textTmp
        invalidate()
    }

    /**
     * The view starts on the paused colour, and this unlocks all custom drawing.
     */
    fun showState(idleColorTmp: Int, pausedColorTmp: Int, textTmp: String?) {
        this.idleColor = idleColorTmp
        this.pausedColor = pausedColorTmp
        this.bgColor = pausedColorTmp
        this.text = textTmp
        this.hasProgress = true
        invalidate()
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        canvas ?: return

        if (!hasProgress) {
            return
        }

        rectPaint.color = this.bgColor
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, rectPaint)

        // Clipping to the left part lets the same rounded rect act as a partial fill, e.g. percent
        // 40 on a 300 px view clips to 0..120.
        if (percent > 0) {
            canvas.save()
            canvas.clipRect(RectF(0f, 0f, percent / 100.0f * width, height.toFloat()))
            rectPaint.color = this.idleColor
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, rectPaint)
            canvas.restore()
        }

        // This centres the text vertically. fontMetrics.top is negative, so with height 100, top
        // -40 and bottom 10 the baseline is (100+40-10)/2 = 65.
        val baseLineY =
                (height - textPaint.fontMetrics.top - textPaint.fontMetrics.bottom) / 2F
        canvas.drawText(text, width.toFloat() / 2F, baseLineY, textPaint)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops any running animation once the view leaves the window.
        animator?.cancel()
    }

    override fun onDownloadActive(shortInfo: DownloadShortInfo?, progress: Int) {
        // While the animator runs, only the label and fill move and the current background is
        // kept; otherwise the background goes back to the paused colour.
        if (animator?.isRunning == true) {
            text = "${progress}%"
            percent = progress
            invalidate()
            return
        }
        this.bgColor = this.pausedColor
        this.text = "${progress}%"
        this.percent = progress
        invalidate()
    }


    /**
     * Failure and pause keep the paused colour; the other states switch the background to
     * idleColor.
     */
    override fun onDownloadFailed(shortInfo: DownloadShortInfo?) {
        updateLabel(pausedColor, context.resources.getString(R.string.re_download))
    }

    override fun onDownloadFinished(shortInfo: DownloadShortInfo?) {
        updateLabel(idleColor, context.resources.getString(R.string.immediately_apk_install))
    }

    override fun onDownloadPaused(shortInfo: DownloadShortInfo?, progress: Int) {
        updateLabel(pausedColor, context.resources.getString(R.string.continue_download))
    }

    override fun onDownloadStart(downloadModel: DownloadModel, downloadController: DownloadController?) {
        // Download start and idle both show idleText, which callers may replace through the
        // setter.
        updateLabel(idleColor, idleText)
    }

    override fun onIdle() {
        updateLabel(idleColor, idleText)
    }

    override fun onInstalled(shortInfo: DownloadShortInfo?) {
        updateLabel(idleColor, context.resources.getString(R.string.immediately_open_app))
    }
}
