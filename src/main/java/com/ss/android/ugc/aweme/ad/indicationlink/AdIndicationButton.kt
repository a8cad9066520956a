/*
 * Draws an ad download button as an ImageView that paints its own background rectangle, a progress
 * fill and a centred label, and updates them from download status callbacks. Each callback sets
 * downloadState, text, percent and sometimes bgColor, then in most cases invalidates so draw
 * repaints from those fields. onDownloadStart starts a colour change from idleColor to the dark
 * colour. When isDarkFlag is false, that change is a ValueAnimator feeding bgColor. When it is
 * true, it is an animated LayerDrawable background driven by ColorUpdateListener. Most methods
 * first call PatchProxy.proxy and return early when it reports isSupported, so their body runs
 * only when no redirect handles the call. Detaching from the window goes through
 * AdIndicationButtonReleaser, which cancels the running colour animator.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.DrawableCompat
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.download.api.download.DownloadController
import com.ss.android.download.api.download.DownloadModel
import com.ss.android.download.api.download.DownloadStatusChangeListener
import com.ss.android.download.api.model.DownloadShortInfo
import com.ss.android.ugc.aweme.R

class AdIndicationButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attributeSet, defStyleAttr), DownloadStatusChangeListener {

    /**
     * Pixels per dp: TypedValue unit 1 is COMPLEX_UNIT_DIP, so a screen of density 2.0 yields 2.0;
     * used to scale the label's text size.
     */
    @JvmField
    val density: Float = TypedValue.applyDimension(1, 1.0f, context.resources.displayMetrics)
    private val cornerRadius: Float = density * 0.0f
    /**
     * Drives bgColor in animateBgColor; it is kept so that a new transition cancels the old one,
     * and so that onDownloadActive and releaseResources can check or stop it.
     */
    private var colorAnimator: ValueAnimator? = null
    /**
     * Resolves to false, so isDarkFlag takes the bgColor animation path unless PatchProxy supplies
     * another value.
     */
    private val darkFlagLazy: Lazy<Boolean> = lazy { false }
    private val loadingColorLazy: Lazy<Int> = lazy { context.resources.getColor(R.color.ad_indication_loading) }
    /**
     * While the dark flag is false, the dark colour is the same as the loading colour.
     */
    private val darkColorLazy: Lazy<Int> = lazy {
        if (isDarkFlag()) {
            context.resources.getColor(R.color.search_ad_page)
        } else {
            getLoadingColor()
        }
    }

    /**
     * Status code set by the callbacks: 0 on idle, 2 on finish, 3 on install, and 4 on active,
     * paused or failed; it is 1 before any callback arrives.
     */
    @JvmField
    var downloadState: Int = 1
    /**
     * The colour a download transition starts from, and the fill colour shown after finish or
     * install.
     */
    var idleColor: Int = getLoadingColor()
    /**
     * The colour draw uses for both the full rectangle and the progress fill; it is written by the
     * animator, onDownloadActive and setStatusText.
     */
    var bgColor: Int = getLoadingColor()

    /**
     * Gates setStatusText, which changes bgColor only once this is true; setShowAnimatorFinish
     * sets it.
     */
    @JvmField
    var showAnimator: Boolean = false
    /**
     * Download progress from 0 to 100; draw paints the fill only while it is above zero.
     */
    var percent: Int = 0

    /**
     * The label that draw centres; the setter does not invalidate, so callers redraw themselves.
     */
    var text: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, quickRedirect, false, 52305).isSupported) {
                return
            }
            field = value
        }

    /**
     * The label onIdle shows, read from resources when the view is constructed.
     */
    var idleText: String = context.resources.getString(R.string.ad_indication_download)
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, quickRedirect, false, 52324).isSupported) {
                return
            }
            field = value
        }

    private val rectPaintLazy: Lazy<Paint> = lazy { Paint() }
    /**
     * White (-1 is 0xFFFFFFFF), 13 dp, centre-aligned so that the x passed to drawText is the
     * label's midpoint.
     */
    private val textPaintLazy: Lazy<Paint> = lazy {
        val paint = Paint()
        paint.color = -1
        paint.textSize = density * 13.0f
        paint.textAlign = Paint.Align.CENTER
        paint
    }

    /**
     * These getters return the lazy value unless PatchProxy returns one first, so each colour is
     * read from resources only on first use.
     */
    fun getDarkColor(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 52311)
        if (result.isSupported) {
            return result.result as Int
        }
        return darkColorLazy.value
    }

    fun getLoadingColor(): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 52312)
        if (result.isSupported) {
            return result.result as Int
        }
        return loadingColorLazy.value
    }

    /**
     * Both paths go from idleColor to targetColor: an animation of bgColor when the dark flag is
     * false, otherwise an animated drawable background.
     */
    fun startColorTransition(idleColor: Int, targetColor: Int, duration: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(idleColor, targetColor, duration), this, quickRedirect, false, 52304).isSupported) {
            return
        }
        if (!isDarkFlag()) {
            animateBgColor(idleColor, targetColor, duration)
        } else {
            applyBackground(idleColor, targetColor, duration)
        }
    }

    /**
     * Cancels any running transition before replacing it, so two animators never write bgColor at
     * once; each frame stores the interpolated ARGB colour and invalidates so draw paints it.
     */
    private fun animateBgColor(fromColor: Int, toColor: Int, duration: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(fromColor, toColor, duration), this, quickRedirect, false, 52321).isSupported) {
            return
        }
        this.colorAnimator?.cancel()
        this.colorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        val animator = this.colorAnimator
        if (animator != null) {
            animator.duration = animator.duration
            animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(updatedAnimator: ValueAnimator) {
                    this@AdIndicationButton.bgColor = updatedAnimator.animatedValue as Int
                    this@AdIndicationButton.invalidate()
                }
            })
            animator.start()
        }
    }

    /**
     * Builds a two-layer background in which layer 0 has 2 dp corners and layer 1 is the one
     * ColorUpdateListener tints.
     */
    private fun applyBackground(fromColor: Int, toColor: Int, duration: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(fromColor, toColor, duration), this, quickRedirect, false, 52320).isSupported) {
            return
        }
        val gradientDrawable = GradientDrawable()
        val gradientDrawable2 = GradientDrawable()
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(gradientDrawable, gradientDrawable2))
        gradientDrawable.cornerRadius = UIUtils.dip2Px(context, 2.0f)
        // A zero duration skips the animation, and only the rounded layer, filled with toColor,
        // becomes the background.
        if (duration == 0L) {
            gradientDrawable.setColor(toColor)
            background = gradientDrawable
            return
        }
        // For an animated change, the base layer holds the loading colour, and the layered
        // drawable becomes the background only when ColorUpdateListener handles the first frame.
        gradientDrawable.setColor(getLoadingColor())
        animateBackground(this, layerDrawable, fromColor, toColor, duration)
    }

    private fun animateBackground(view: View?, layerDrawable: LayerDrawable, fromColor: Int, toColor: Int, duration: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, layerDrawable, fromColor, toColor, duration), this, quickRedirect, false, 52307).isSupported) {
            return
        }
        // Equal colours start no animator, so the view keeps its previous background.
        if (fromColor == toColor) {
            return
        }
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
        // Wraps and mutates layer 1 so that tinting it leaves drawables sharing its constant state
        // untouched; a GradientDrawable is then filled with toColor.
        val tintDrawable = DrawableCompat.wrap(layerDrawable.getDrawable(1)).mutate()
        if (tintDrawable is GradientDrawable) {
            tintDrawable.setColor(toColor)
        }
        animator.addUpdateListener(ColorUpdateListener(layerDrawable, tintDrawable, view))
        animator.duration = duration
        animator.start()
    }

    fun isDarkFlag(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 52315)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return darkFlagLazy.value
    }

    /**
     * Calls super.onDetachedFromWindow here because the overriding onDetachedFromWindow only hands
     * off to AdIndicationButtonReleaser, which calls back into this method; it then stops the
     * bgColor animator so it stops invalidating a detached view.
     */
    fun releaseResources() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 52313).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        this.colorAnimator?.cancel()
    }

    private fun getRectPaint(): Paint {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 52322)
        if (result.isSupported) {
            return result.result as Paint
        }
        return rectPaintLazy.value
    }

    override fun draw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, quickRedirect, false, 52318).isSupported) {
            return
        }
        // The ImageView content is drawn first, so the rectangle, fill and label paint over it.
        super.draw(canvas)
        if (canvas == null) {
            return
        }
        getRectPaint().color = this.bgColor
        val rectF = RectF(0.0f, 0.0f, width.toFloat(), height.toFloat())
        // With the dark flag off, the whole view is filled with bgColor using square corners.
        if (!isDarkFlag()) {
            canvas.drawRoundRect(rectF, 0.0f, 0.0f, getRectPaint())
        }
        // For example, percent 42 on a 200 px wide view clips the fill to x 0 to 84; save and
        // restore keep that clip away from the label.
        if (this.percent > 0) {
            canvas.save()
            // Only the downloaded share of the width is filled.
            canvas.clipRect(RectF(0.0f, 0.0f, this.percent / 100.0f * width, height.toFloat()))
            canvas.drawRoundRect(rectF, this.cornerRadius, this.cornerRadius, getRectPaint())
            canvas.restore()
        }
        val textPaint = getTextPaint()
        // Centres the baseline vertically: with height 40, fontMetrics.top -12 and bottom 3, y is
        // (40 + 12 - 3) / 2 = 24.5.
        canvas.drawText(this.text, width / 2.0f, ((height - textPaint.fontMetrics.top) - textPaint.fontMetrics.bottom) / 2.0f, getTextPaint())
    }

    private fun getTextPaint(): Paint {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 52327)
        if (result.isSupported) {
            return result.result as Paint
        }
        return textPaintLazy.value
    }

    override fun onDownloadStart(downloadModel: DownloadModel, downloadController: DownloadController?) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadModel, downloadController), this, quickRedirect, false, 52326).isSupported) {
            return
        }
        // Starts a 300 ms transition from idleColor to the dark colour.
        startColorTransition(this.idleColor, getDarkColor(), 300L)
    }

    override fun onDownloadActive(downloadShortInfo: DownloadShortInfo?, percent: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadShortInfo, percent), this, quickRedirect, false, 52323).isSupported) {
            return
        }
        this.downloadState = 4
        // This running check can itself be redirected through PatchProxy; otherwise it is true
        // only while colorAnimator exists and is running.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 52325)
        val isRunning = if (result.isSupported) {
            result.result as Boolean
        } else {
            val valueAnimator = this.colorAnimator
            valueAnimator != null && valueAnimator.isRunning
        }
        // While the colour animation runs, it keeps control of the background colour.
        if (isRunning) {
            // percent becomes both label and fill width, e.g. 42 gives "42%".
            this.text = "$percent%"
            this.percent = percent
            invalidate()
        } else {
            // With no animation running, the background is reset to the loading colour before the
            // progress redraw.
            this.bgColor = getLoadingColor()
            this.text = "$percent%"
            this.percent = percent
            invalidate()
        }
    }

    override fun onDownloadPaused(downloadShortInfo: DownloadShortInfo?, percent: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadShortInfo, percent), this, quickRedirect, false, 52317).isSupported) {
            return
        }
        this.downloadState = 4
        // Paused and failed both show the loading colour with a continue or retry label, and that
        // colour applies only once showAnimator is true.
        setStatusText(getLoadingColor(), context.resources.getString(R.string.ad_indication_continue))
    }

    /**
     * Unlike the other callbacks, this one skips PatchProxy and does not invalidate, so the idle
     * label appears at the next redraw.
     */
    override fun onIdle() {
        this.text = this.idleText
        this.downloadState = 0
    }

    override fun onDownloadFailed(downloadShortInfo: DownloadShortInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadShortInfo), this, quickRedirect, false, 52308).isSupported) {
            return
        }
        this.downloadState = 4
        setStatusText(getLoadingColor(), context.resources.getString(R.string.ad_indication_retry))
    }

    override fun onInstalled(downloadShortInfo: DownloadShortInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadShortInfo), this, quickRedirect, false, 52316).isSupported) {
            return
        }
        this.downloadState = 3
        // Installed and finished both use idleColor, with the open and install labels
        // respectively.
        setStatusText(this.idleColor, context.resources.getString(R.string.ad_indication_open))
    }

    override fun onDownloadFinished(downloadShortInfo: DownloadShortInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(downloadShortInfo), this, quickRedirect, false, 52303).isSupported) {
            return
        }
        this.downloadState = 2
        setStatusText(this.idleColor, context.resources.getString(R.string.ad_indication_install))
    }

    /**
     * Sets the label and, when showAnimator is true, bgColor, then invalidates once.
     */
    private fun setStatusText(color: Int, text: String) {
        if (PatchProxy.proxy(arrayOf<Any>(color, text), this, quickRedirect, false, 52306).isSupported) {
            return
        }
        this.text = text
        if (this.showAnimator) {
            this.bgColor = color
        }
        invalidate()
    }

    public override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, quickRedirect, false, 52329).isSupported) {
            return
        }
        // Hands release to AdIndicationButtonReleaser, which calls releaseResources and thereby
        // the superclass detach.
        AdIndicationButtonReleaser.releaseButton(this)
    }

    /**
     * Despite its name, this only sets showAnimator, which setStatusText checks.
     */
    fun setShowAnimatorFinish(finished: Boolean) {
        this.showAnimator = finished
    }

    companion object {
        /**
         * Shared by every instance; PatchProxy consults it at each guarded call.
         */
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
