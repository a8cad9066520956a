/*
 * Runs the scale-and-fade animation that shows or hides an ad card, chosen by isIn. It first sets
 * the layout's pivot from the card's anchor view, then plays alpha, scaleX and scaleY together on
 * the card's shared animatorSet. On show, the layout becomes visible and card.isShowing turns true
 * when the animation starts. On hide, the layout is gone, the flag is cleared and
 * card.onDestroyed() is called only when it ends. A hide also sends close events when the card's
 * room matches the current live room.
 */
package com.ss.android.ugc.aweme.live_ad.ad_card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import com.bytedance.android.livesdkapi.LiveSdkApi
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.live_ad.utils.DimenUtils

/**
 * 卡片动画展示
 */
class CardAnimationRunnable internal constructor(
    private val card: LiveAdCard,
    private val layout: LiveAdCardRoundedFrameLayout,
    private val isIn: Boolean
) : Runnable {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {

        // When PatchProxy reports the call as supported, run() returns before touching the layout.
        if (PatchProxy.proxy(
                arrayOfNulls(0), this, patchRedirect, false, 132323
        ).isSupported) {
            return
        }

        // getLocationOnScreen fills this with the anchor's screen x and y; it stays {0, 0} when
        // there is no anchor view.
        val allWidth = IntArray(2)
        val anchorView = card.anchorView
        anchorView?.getLocationOnScreen(allWidth)
        //重置锚点，刷新每次打开时的坐标位置
        val view = card.anchorView
        if (view != null) {
            //这个view本身就有宽度
            val x = allWidth[0]
            // An x of 0 keeps the anchorX stored by an earlier run. Example: an anchor at x 300
            // with width 40 gives a pivotX of 300 + 20 = 320.
            card.anchorX = if (x == 0) card.anchorX else x
            //锚点位置
            layout.pivotX = card.anchorX + (view.width / 2f)
            if (view == null) {
                //默认取卡片宽度的0.7处
                layout.pivotX = (0.7f * DimenUtils.dpToPx(card.activity, 260f))
            }
        } else {
            //默认取卡片宽度的0.7处
            layout.pivotX = (0.7f * DimenUtils.dpToPx(card.activity, 260f))
        }

        // Scaling shrinks toward this pivot, so the card grows out of it and collapses back into
        // it.
        layout.pivotY = DimenUtils.dpToPx(card.activity, 111f).toFloat()

        // A show animates alpha from 0 to 1 and scale from 0.4 to 1; a hide plays the same ranges
        // in reverse.
        val alphaAnim = ObjectAnimator.ofFloat(layout, "alpha", if (isIn) 0f else 1f, if (isIn) 1f else 0f)
        val scaleXAnim = ObjectAnimator.ofFloat(layout, "scaleX", if (isIn) 0.4f else 1f, if (isIn) 1f else 0.4f)
        val scaleYAnim = ObjectAnimator.ofFloat(layout, "scaleY", if (isIn) 0.4f else 1f, if (isIn) 1f else 0.4f)

        // With no animatorSet nothing animates and visibility and isShowing are left unchanged,
        // though the close events below still run.
        val set = card.animatorSet
        if (set != null) {
            set.play(scaleXAnim)?.with(scaleYAnim)?.with(alphaAnim)
            set.duration = if (isIn) card.showDuration else card.hideDuration
            set.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    if (PatchProxy.proxy(
                            arrayOf(animation), this, patchRedirect, false, 132321
                    ).isSupported) {
                        return
                    }
                    super.onAnimationStart(animation)
                    // Visibility is set at the start so the fade-in can be seen; isShowing turns
                    // true before the animation finishes.
                    if (isIn) {
                        layout.visibility = View.VISIBLE
                        //标记已出现
                        card.isShowing = true
                    }
                }

                override fun onAnimationEnd(animation: Animator) {

                    if (PatchProxy.proxy(
                            arrayOf(animation), this, patchRedirect, false, 132322
                    ).isSupported) {
                        return
                    }

                    //隐藏动画后才清除view和标记
                    if (!isIn) {
                        layout.visibility = View.GONE
                        //消失后 标记为未展示
                        card.isShowing = false
                        //隐藏卡片时候执行销毁工作
                        card.onDestroyed()
                    }
                }
            })
            set.start()
        }

        //关闭时添加统计
        var roomIdIsEqual = false
        // Close events go out only if the service, room service and current room all exist, the
        // room id is not 0, and it equals the id of card.room.
        if (!isIn) {
            val ro = LiveSdkApi.getService()
            if (ro != null) {
                val iCardDepend = ro.getRoomService()
                if (iCardDepend != null) {
                    val ownerRoom = iCardDepend.currentRoom
                    if (ownerRoom != null) {
                        val roomId = ownerRoom.id
                        if (roomId != 0L) {
                            val cardRoom = card.room
                            roomIdIsEqual = cardRoom != null && roomId == cardRoom.id
                        }
                    }
                }
            }
            if (roomIdIsEqual) {
                card.sendAdEvent("close")
                card.sendLiveEvent("live_card_close")
            }
        }

    }
}
