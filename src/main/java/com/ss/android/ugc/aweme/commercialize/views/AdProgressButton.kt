/*
 * Draws an ad download button and keeps its look in step with download status callbacks. Each
 * callback sets the fill color, the label, the label color and a click flag, then asks for a
 * redraw. draw paints the whole rounded rectangle in the current color, overlays the progress
 * share in the button background color, and centers the label on top. Download start fades the
 * fill through a color animator, and later progress updates must not overwrite the fill while that
 * fade runs.
 */
package com.ss.android.ugc.aweme.commercialize.views

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.ss.android.download.api.download.DownloadController
import com.ss.android.download.api.download.DownloadModel
import com.ss.android.download.api.download.DownloadStatusChangeListener
import com.ss.android.download.api.model.DownloadShortInfo
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.NewButtonInfo

class AdProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) :
    View(context, attrs, defStyle),
    DownloadStatusChangeListener {

    /**
     * Pixels per dp for this display; the corner radius and the text size are multiples of it.
     */
    private val dipUnit: Float =
        (1f * TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1f,
            context.resources.displayMetrics
        ))
    private val cornerRadius = dipUnit * 2
    /**
     * bindButtonInfo replaces this when the bound info carries a color. It fills the idle,
     * installed and finished states and is also the color of the progress overlay.
     */
    private var buttonBackgroundColor: Int = context.resources.getColor(R.color.c_1) // 按钮默认颜色
    /**
     * Each color is resolved on first read through the getters below, and then kept for later
     * reads.
     */
    private val loadingColorLazy = lazy(LoadingColorProvider(context))
    private val idleTextColorLazy = lazy(IdleTextColorProvider)
    private val loadTextColorLazy = lazy(LoadTextColorProvider(context))

    /**
     * Fill painted under the whole button. The status callbacks change it directly, and the color
     * animator changes it frame by frame.
     */
    private var currentColor: Int =
        context.resources.getColor(R.color.c_1) // 先使用c_1作为默认的值
    /**
     * This is the label actually drawn. idleText is kept apart so onIdle can bring it back after
     * progress or status texts have replaced this one.
     */
    private var text: String = ""
    var idleText: String = context.resources.getString(R.string.immediately_download)

    /**
     * Percent from 0 to 100 that sets how much of the width is overdrawn in the background color.
     * Only onDownloadActive changes it.
     */
    private var progress: Int = 0
    private var clickEnabled = true
    val idleTextColor: Int
        get() = idleTextColorLazy.value
    private val loadTextColor: Int
        get() = loadTextColorLazy.value

    private val rectPaintLazy = lazy {
        Paint()
    }
    private val rectPaint: Paint
        get() = rectPaintLazy.value

    /**
     * Created on first draw with the idle text color, which updateText changes later.
     */
    private val textPaintLazy = lazy {
        Paint().also { textPaint ->
            textPaint.color = idleTextColor
            textPaint.textSize = dipUnit * 13 // 设置文字的字号
            textPaint.textAlign = Paint.Align.CENTER
        }
    }
    private val textPaint: Paint
        get() = textPaintLazy.value

    /**
     * Sets both the drawn label and the idle label to the bound text, using an empty string when
     * that text is null. The background color changes only when a non-empty color string is given;
     * otherwise the previous color stays.
     */
    fun bindButtonInfo(newButtonInfo: NewButtonInfo) {
        clickEnabled = true
        text = newButtonInfo.buttonText ?: ""
        idleText = newButtonInfo.buttonText ?: ""
        if (!TextUtils.isEmpty(newButtonInfo.buttonBackgroundColor)) {
            buttonBackgroundColor =
                Color.parseColor(newButtonInfo.buttonBackgroundColor)
        }
    }

    fun resetColor() {
        currentColor = context.resources.getColor(R.color.c_1)
        invalidate()
    }

    private var colorAnimator: ValueAnimator? = null

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        if (canvas == null) {
            return
        }
        rectPaint.color = currentColor
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, rectPaint)

        // The overlay is the same rounded rectangle, clipped to the progress share of the width.
        // With progress 40 and a width of 300 px, the clip ends at 120 px, so the left corners
        // stay rounded. save and restore keep the clip from cutting off the label drawn
        // afterwards.
        if (progress > 0) {
            rectPaint.color = buttonBackgroundColor
            canvas.save()
            canvas.clipRect(
                RectF(
                    0f,
                    0f,
                    progress / 100f * width,
                    height.toFloat()
                )
            )
            canvas.drawRoundRect(
                rectF,
                cornerRadius,
                cornerRadius,
                rectPaint
            )
            canvas.restore()
        }

        // Centers the text vertically, since top is negative and bottom is positive. With height
        // 40, top -12 and bottom 3, the baseline is (40 + 12 - 3) / 2 = 24.5.
        val baseline =
            (height - textPaint.fontMetrics.top - textPaint.fontMetrics.bottom) / 2
        canvas.drawText(text, width / 2f, baseline, textPaint)
    }

    override fun onDownloadStart(downloadModel: DownloadModel, controller: DownloadController?) {
        clickEnabled = false
        // Fades the fill from the background color to the loading color over 250 ms instead of
        // switching at once.
        animateColor(buttonBackgroundColor, loadingColor, 250)
    }

    /**
     * Applies the fill, the label and the label color together, then redraws once.
     */
    private fun updateText(color: Int, text: String, textColor: Int) {
        currentColor = color
        this.text = text
        textPaint.color = textColor
        invalidate()
    }

    override fun onInstalled(info: DownloadShortInfo?) {
        clickEnabled = true
        updateText(
            buttonBackgroundColor,
            context.resources.getString(R.string.immediately_open_app),
            idleTextColor
        )
    }

    override fun onIdle() {
        clickEnabled = true
        updateText(buttonBackgroundColor, idleText, idleTextColor)
    }

    /**
     * The paused and failed states keep the loading look and show an action text instead of the
     * percent.
     */
    override fun onDownloadPaused(info: DownloadShortInfo?, percent: Int) {
        clickEnabled = false
        updateText(
            loadingColor,
            context.resources.getString(R.string.continue_download),
            loadTextColor
        )
    }

    override fun onDownloadFinished(info: DownloadShortInfo?) {
        clickEnabled = true
        updateText(
            buttonBackgroundColor,
            context.resources.getString(R.string.click_to_install),
            idleTextColor
        )
    }

    override fun onDownloadFailed(info: DownloadShortInfo?) {
        clickEnabled = false
        updateText(
            loadingColor,
            context.resources.getString(R.string.re_download),
            loadTextColor
        )
    }

    override fun onDownloadActive(info: DownloadShortInfo?, percent: Int) {
        clickEnabled = false
        // While the start fade runs, only the label and the progress change, so the animator keeps
        // control of the fill. After the fade, each update sets the fill straight to the loading
        // color.
        if (colorAnimator?.isRunning == true) {
            text = percent.toString() + "%"
            progress = percent
            invalidate()
        } else {
            currentColor = loadingColor
            text = percent.toString() + "%"
            progress = percent
            invalidate()
        }
    }

    private fun animateColor(startColor: Int, endColor: Int, duration: Long) {
        // Cancels the previous fade so that an older animator stops writing currentColor.
        if (colorAnimator != null) {
            colorAnimator?.cancel()
        } // 取消上一次的动画
        colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        colorAnimator?.apply {
            this.duration = duration
            // Each frame stores the blended ARGB value as the fill and redraws.
            addUpdateListener {
                currentColor = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    private val loadingColor: Int
        get() = loadingColorLazy.value

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the fade so its listener no longer redraws a detached view.
        colorAnimator?.cancel() // 取消动画
    }
}
