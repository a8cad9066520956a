/*
 * Base class for interactive sticker popups. At construction it parses the sticker's track
 * timestamps from JSON. showPopup builds a bubble controller on a deferred task, fits it to the
 * screen, points it at the tapped spot and sends its close to subclass hooks. Subclasses supply
 * prepareShow, createContentView and onPopupDismissed. showChild and hideChild cancel any pending
 * task and drop the controller, so the next showPopup builds a fresh one.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bytedance.common.utility.UIUtils
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.ss.android.ad.util.task.AdTaskExecutor
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.callback.function.ValueSupplier
import com.ss.android.ugc.aweme.base.utils.ScreenUtils
import com.ss.android.ugc.aweme.feed.event.StickerPopupEvent
import com.ss.android.ugc.aweme.poi.widget.BubbleAnimationController
import com.ss.android.ugc.aweme.poi.widget.BubbleLayout
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.InteractStickerView
import com.ss.android.ugc.aweme.sticker.StickerItem
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct
import com.ss.android.ugc.aweme.sticker.data.NormalTrackTimeStamp
import com.ss.android.ugc.aweme.utils.EventBus2
import com.ss.android.ugc.aweme.utils.GsonProvider

abstract class BaseStickerPopupView(
    val index: Int,
    var context: Context,
    val contentView: View,
    stickerStruct: InteractStickerStruct,
    var interactParams: StickerItem?
) : InteractStickerView {
    var popupWindow: BubbleAnimationController? = null
    var trackTimeStamps: List<NormalTrackTimeStamp>? = null
    private var stickerStruct: InteractStickerStruct? = stickerStruct
    private var showPopupTask: Runnable? = null

    init {
        try {
            // A trackList that throws JsonSyntaxException leaves trackTimeStamps null instead of
            // failing construction.
            trackTimeStamps = GsonProvider.getInstance().gson.fromJson(this.stickerStruct?.trackList,
                object : TypeToken<List<NormalTrackTimeStamp>>() {}.type)
        } catch (e: JsonSyntaxException) {
            // ignore
        }
    }

    open fun setupPopWindow(popWindow: BubbleAnimationController) {
    }

    override fun attachView() {
    }

    override fun detachView() {
    }

    override fun setStickerStruct(stickerStruct: InteractStickerStruct?) {
        this.stickerStruct = stickerStruct
    }

    override fun setStickerParams(interactStickerParams: StickerItem) {
        this.interactParams = interactStickerParams
    }

    fun showPopup(x: Float, y: Float): Boolean {
        // This event carries this instance's hash code as its index. If the bubble is already up,
        // a second event built without an index follows, and false tells the caller that no new
        // popup was started.
        EventBus2.post<Any>(StickerPopupEvent(getCurrentIndex()))
        if (popupWindow?.isShowing == true) {
            EventBus2.post<Any>(StickerPopupEvent())
            return false
        }
        prepareShow()
        showPopupTask = Runnable {
            run {
                // The controller is built once and reused until showChild or hideChild clears it,
                // so setupPopWindow runs only on that first build.
                if (popupWindow == null) {
                    popupWindow = BubbleAnimationController(context as Activity, false)
                    popupWindow?.delayTime = 300L
                    popupWindow?.showArrow(false)
                    popupWindow?.autoDismiss = true
                    popupWindow?.outsideTouchDismiss = true
                    popupWindow?.setBubbleContentView(createContentView())

                    setupPopWindow(popupWindow!!)
                }
                popupWindow?.setArrowColor(context.resources.getColor(R.color.sticker_bubble_background))
                // The bubble is shown once first so width() reports its measured size. If it is
                // wider than the screen minus 32dp, it is capped. For example, a 400dp bubble on a
                // 360dp screen becomes 328dp, and its first content child gets 12dp side margins.
                // It is then shown again so the new size applies.
                popupWindow?.show()
                // keep the bubble within the screen, leaving 16dp on each side
                if ((popupWindow?.width() ?: 0) > ScreenUtils.getScreenWidth(context) -
                            UIUtils.dip2Px(context, 32f)) {
                    val maxWidth = (ScreenUtils.getScreenWidth(context) -
                            UIUtils.dip2Px(context, 32f)).toInt()
                    popupWindow!!.bubbleWidth = maxWidth
                    popupWindow!!.setWidth(maxWidth)
                    // This write goes to BubbleLayout itself rather than to this controller.
                    BubbleLayout.popupWidth = maxWidth

                    val params = (popupWindow!!.contentView as ViewGroup).getChildAt(0)
                        ?.layoutParams as LinearLayout.LayoutParams?
                    params?.leftMargin = UIUtils.dip2Px(context, 12f).toInt()
                    params?.rightMargin = UIUtils.dip2Px(context, 12f).toInt()
                    (popupWindow!!.contentView as ViewGroup).getChildAt(0)?.layoutParams = params

                    popupWindow?.show()
                }

                // point the bubble at the tapped position in screen coordinates
                val location = IntArray(2)
                // The location is read when the task runs. The supplier adds it to the
                // view-relative tap point: a tap at (50, 80) in a view placed at (0, 200) targets
                // (50, 280) on screen.
                contentView.getLocationOnScreen(location)
                popupWindow?.targetPosSupplier = object : ValueSupplier<Point> {
                    override fun get(): Point {
                        return Point(x.toInt() + location[0], y.toInt() + location[1])
                    }
                }
                // A close both dismisses the bubble and runs the subclass hook. The dismiss
                // listener then reports a false interaction for this sticker.
                popupWindow?.closeCallback = object : BubbleAnimationController.CloseCallback {
                    override fun onClose() {
                        popupWindow?.dismiss()
                        onPopupDismissed()
                    }
                }
                popupWindow?.setOnDismissListener {
                    interactParams?.interactListener?.onInteract(getStickerIndex(), false)
                }
                popupWindow?.dismissDelay = -1L
                popupWindow?.showAtAnchor(contentView)
            }
        }
        // The task is stored before it is posted, so showChild or hideChild can remove it from
        // AdTaskExecutor if they run before it does.
        contentView.post { AdTaskExecutor.post(showPopupTask) }
        return true
    }

    /**
     * Unlike hideChild, this only hides the bubble and does not report a false interaction to the
     * listener.
     */
    override fun showChild(index: Int) {
        if (showPopupTask != null) {
            AdTaskExecutor.remove(showPopupTask)
            showPopupTask = null
        }
        popupWindow?.hide()
        popupWindow = null
    }

    /**
     * This dismisses the bubble, discards the controller and always notifies the interact listener
     * with false, even when no bubble was built.
     */
    final override fun hideChild(index: Int) {
        if (showPopupTask != null) {
            AdTaskExecutor.remove(showPopupTask)
            showPopupTask = null
        }
        popupWindow?.dismiss()
        popupWindow = null
        interactParams?.interactListener?.onInteract(getStickerIndex(), false)
    }

    final override fun getStickerStruct(): InteractStickerStruct? {
        return stickerStruct
    }

    abstract fun prepareShow()

    abstract fun createContentView(): View?

    abstract fun onPopupDismissed()

    /**
     * The hash code is returned here, not the constructor's index.
     */
    final override fun getCurrentIndex(): Int {
        return hashCode()
    }
}
