/*
 * Computes on-screen geometry for an ad indication link and tracks which animation state it is in.
 * The constructor finds every child view once, and the link view must already have a parent for
 * any of the geometry to work. The cached geometry values are fixed on their first read, while
 * linePoint and rootGroup are measured again on every read. switchState steps through a fixed
 * chain of state names and tells the handler of the state it enters to stop. Every member first
 * asks PatchProxy.proxy, and when that reports isSupported, its result is returned in place of the
 * body.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.bytedance.lighten.loader.SmartImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.commercialize.views.IndicationController
import com.ss.android.ugc.aweme.feed.model.IndicatorData
import com.ss.android.ugc.aweme.ad.indicationlink.animation.CollapseState
import com.ss.android.ugc.aweme.ad.indicationlink.animation.CompleteState
import com.ss.android.ugc.aweme.ad.indicationlink.animation.ConversionAreaState
import com.ss.android.ugc.aweme.ad.indicationlink.animation.FinishState
import com.ss.android.ugc.aweme.ad.indicationlink.animation.TrackStateHandler

class AdIndicationLinkPresenter(val adIndicationLinkView: AdIndicationLinkView) {
    /** The link view, as the states name it. */
    val indicationLinkView: AdIndicationLinkView
        get() = adIndicationLinkView

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
    /**
     * Starts at the first key of stateTransitions, and only switchState changes it.
     */
    var currentState: String = "IdleState"
    lateinit var context: Context
    var indicatorData: IndicatorData? = null
    var stateController: AdIndicationController? = null
    var dataCenter: DataCenter? = null
    var enabled: Boolean = true
    var commercialView: IndicationController? = null
    lateinit var circlePoint: View
    lateinit var circlePointBackground: View
    lateinit var rightIndicationLine: View
    lateinit var rightImageContainer: View
    lateinit var rightImageBackground: View
    lateinit var rightIndicationImage: View
    lateinit var leftIndicationLine: View
    lateinit var leftImageContainer: View
    lateinit var leftImageBackground: View
    lateinit var leftIndicationImage: View
    lateinit var indicationLinkLayout: View
    lateinit var conversionBackground: View
    lateinit var conversionTitle: View
    lateinit var conversionDesc: View
    lateinit var conversionButton: AdIndicationButton
    lateinit var conversionButtonContainer: View

    // Size of the first child (the texture view) of the root group
    private val textureSizeLazy: Lazy<PointF> = lazy {
        PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 52426).run {
            if (isSupported) result as PointF else {
                val textureView = rootGroup.getChildAt(0)
                PointF(textureView.width.toFloat(), textureView.height.toFloat())
            }
        }
    }
    val textureSize: PointF
        get() {
            val patchResult = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 52443)
            return if (patchResult.isSupported) patchResult.result as PointF else textureSizeLazy.value
        }

    /**
     * Offset that centres rootGroup over the texture, for example a 1080x1920 texture and a
     * 1080x1600 group give (0, 160), or negative values when the group is larger. It is cached on
     * first read like textureSize.
     */
    private val centerPointLazy: Lazy<PointF> = lazy {
        PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 52423).run {
            if (isSupported) result as PointF else {
                val group = rootGroup
                PointF((textureSize.x - group.width) / 2f, (textureSize.y - group.height) / 2f)
            }
        }
    }
    val centerPoint: PointF
        get() {
            val patchResult = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 52447)
            return if (patchResult.isSupported) patchResult.result as PointF else centerPointLazy.value
        }

    /**
     * Measured on every read from current screen positions, so it follows layout changes, unlike
     * the cached points.
     */
    val linePoint: PointF
        get() {
            val patchResult = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 52437)
            if (patchResult.isSupported) {
                return patchResult.result as PointF
            }
            // Half of the height that indicationLinkLayout has beyond conversionBackground, for
            // example (120 - 80) / 2 = 20.
            val padding = (indicationLinkLayout.height - conversionBackground.height) / 2f
            val x = dipToPx(10f)
            // Without the anchor view, the bottom edge of indicationLinkLayout on screen is used
            // instead.
            val anchorY = (if (siblingView != null)
                siblingView!!.getViewScreenY()
            else
                indicationLinkLayout.getViewScreenY() + indicationLinkLayout.height).toFloat()
            val controllerView = commercialView
            // The cast to View throws if commercialView is set to a controller that is not a View.
            val y = if (controllerView != null)
                (controllerView as View).getViewScreenY().toFloat() - parentView.getViewScreenY() - dipToPx(7f)
            else
                anchorY + padding - indicationLinkLayout.height - dipToPx(8f) - parentView.getViewScreenY()
            return PointF(x, y)
        }

    @JvmField
    val offsetPoint: Lazy<PointF> = lazy {
        PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 52422).run {
            if (isSupported) result as PointF else PointF(dipToPx(110.5f), dipToPx(33f))
        }
    }

    private val parentViewLazy: Lazy<View> = lazy {
        PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 52424).run {
            if (isSupported) {
                result as View
            } else {
                // The cast throws if the link view has no parent yet, so this must not be read
                // before the view is attached.
                adIndicationLinkView.parent as View
            }
        }
    }
    private val parentView: View
        get() {
            val patchResult = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 52438)
            return if (patchResult.isSupported) patchResult.result as View else parentViewLazy.value
        }

    private val siblingViewLazy: Lazy<View?> = lazy {
        PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 52425).run {
            if (isSupported) {
                result as View?
            } else {
                (adIndicationLinkView.parent.parent as? ViewGroup)?.run { findViewById<View>(R.id.ad_indication_anchor) }
            }
        }
    }
    private val siblingView: View?
        get() {
            val patchResult = PatchProxy.proxy(emptyArray<Any>(), this, patchRedirect, false, 52445)
            return if (patchResult.isSupported) patchResult.result as View? else siblingViewLazy.value
        }

    // Y coordinate of the view on screen
    private fun View.getViewScreenY(): Int {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(this), this@AdIndicationLinkPresenter,
                patchRedirect, false, 52454)
        return if (patchResult.isSupported) {
            patchResult.result as Int
        } else {
            // getLocationOnScreen fills the array with x then y, and only y is returned.
            val location = intArrayOf(0, 0)
            getLocationOnScreen(location)
            location[1]
        }
    }

    init {
        val view = adIndicationLinkView
        context = view.context
        // The casts below throw if the layout uses a different view type for these ids, even
        // though each result is stored as a plain View.
        circlePoint = view.computationFindViewById(R.id.circle_point)
        circlePointBackground = view.computationFindViewById(R.id.circle_point_background)
        rightIndicationLine = view.computationFindViewById(R.id.right_indication_line)
        rightImageContainer = view.computationFindViewById(R.id.right_indication_image_container) as FrameLayout
        rightImageBackground = view.computationFindViewById(R.id.right_indication_image_bg)
        rightIndicationImage = view.computationFindViewById(R.id.right_indication_image) as SmartImageView
        leftIndicationLine = view.computationFindViewById(R.id.left_indication_line)
        leftImageContainer = view.computationFindViewById(R.id.left_indication_image_container) as FrameLayout
        leftImageBackground = view.computationFindViewById(R.id.left_indication_image_bg)
        leftIndicationImage = view.computationFindViewById(R.id.left_indication_image) as SmartImageView
        indicationLinkLayout = view.computationFindViewById(R.id.rl_indication_link) as FrameLayout
        conversionBackground = view.computationFindViewById(R.id.conversion_background)
        conversionTitle = view.computationFindViewById(R.id.conversion_title) as DmtTextView
        conversionDesc = view.computationFindViewById(R.id.conversion_desc) as DmtTextView
        conversionButton = view.computationFindViewById(R.id.conversion_button) as AdIndicationButton
        conversionButtonContainer = view.computationFindViewById(R.id.conversion_button_container)
    }

    /**
     * The grandparent of the link view is read again on every call, and its first child is taken
     * to be the texture view.
     */
    val rootGroup: ViewGroup
        get() {
            val patchResult = PatchProxy.proxy(emptyArray<Any>(), this,
                    patchRedirect, false, 52456)
            return if (patchResult.isSupported) {
                patchResult.result as ViewGroup
            } else adIndicationLinkView.parent.parent as ViewGroup
        }

    // Next state for each state when advancing
    private val stateTransitions =
            hashMapOf(
                    "IdleState" to "TrackState",
                    "TrackState" to "CollapseState",
                    "CollapseState" to "ConversionAreaState",
                    "ConversionAreaState" to "FinishState")

    /**
     * Each handler gets this presenter, and "IdleState" is handled by a CompleteState.
     */
    internal val states = hashMapOf<String, IndicationState>(
            "IdleState" to CompleteState(this),
            "TrackState" to TrackStateHandler(this),
            "CollapseState" to CollapseState(this),
            "ConversionAreaState" to ConversionAreaState(this),
            "FinishState" to FinishState(this))

    /**
     * This converts with the application context, not the stored context field.
     */
    fun dipToPx(dipValue: Float): Float {
        val patchResult = PatchProxy.proxy(arrayOf<Any>(dipValue), this,
                patchRedirect, false, 52444)
        return if (patchResult.isSupported) {
            patchResult.result as Float
        } else {
            UIUtils.dip2Px(AppContextManager.getApplicationContext(), dipValue)
        }
    }

    /**
     * Trigger 0 advances one step, for example from "TrackState" to "CollapseState", and then
     * calls stop() on the handler of the new state. Trigger 1 jumps straight to "FinishState"
     * without calling any handler. Any other value is ignored.
     */
    fun switchState(trigger: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(trigger), this, patchRedirect,
                        false, 52449).isSupported) {
            return
        }
        when (trigger) {
            0 -> {
                stateTransitions[currentState]?.run {
                    currentState = this
                    states[currentState]?.stop()
                }
            }
            1 -> currentState = "FinishState"
        }
    }

}
