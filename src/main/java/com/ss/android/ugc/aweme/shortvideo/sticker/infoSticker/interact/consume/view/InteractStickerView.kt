package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view

import android.animation.Animator
import android.view.View
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.sticker.data.VoteStruct
import com.ss.android.ugc.aweme.sticker.state.StickerStateListener

/**
 * 动画开始、结束或取消时通知贴纸的状态监听和动画结束监听
 */
class AnimStateListener(private val view: InteractStickerView, private val shouldNotify: Boolean) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (shouldNotify) {
            view.stateListener?.onAnimEnd()
            view.animEndListener?.onAnimEnd()
        }
    }

    /**
     * Cancel reports the end too, so end listeners are released even when the animation is cut
     * short.
     */
    override fun onAnimationCancel(animation: Animator?) {
        if (shouldNotify) {
            view.stateListener?.onAnimEnd()
            view.animEndListener?.onAnimEnd()
        }
    }

    /**
     * Only stateListener hears the start; animEndListener is told only about the end.
     */
    override fun onAnimationStart(animation: Animator?) {
        if (shouldNotify) {
            view.stateListener?.onAnimStart()
        }
    }


}

/**
 * 绑定投票选项文案和监听，并按投票状态刷新两个选项的进度和百分比
 */
class VoteUpdateTask(private val view: InteractStickerView, private val voteStruct: VoteStruct?, private val listener: StickerStateListener) : Runnable {
    override fun run() {
        // A null struct or option list passes null to formatOptionText; a list with fewer than two
        // options makes get throw.
        view.option1Text.text = view.formatOptionText(voteStruct?.options?.get(0)?.optionText)
        view.option2Text.text = view.formatOptionText(voteStruct?.options?.get(1)?.optionText)
        view.option1View?.setListener(listener)
        view.option2View?.setListener(listener)
        view.status = view.getVoteStatus()
        // Status is read again when the posted block runs, so a change made before then decides
        // which branch is drawn.
        view.post {
            when (view.status) {
                0 -> {
                    view.resetOptionViews(view.option1View, view.option1Text, view.option1Percent)
                    view.resetOptionViews(view.option2View, view.option2Text, view.option2Percent)
                }
                1 -> {
                    view.option1View.progressDrawable = view.resources.getDrawable(R.drawable.justsel)
                    view.option2View.progressDrawable = view.resources.getDrawable(R.drawable.notsel)
                    // The percent belongs to option 1 and option 2 gets the rest: 62.6 shows "63%"
                    // and "37%", but toInt truncates the bars to 62 and 38.
                    val percent = view.calculateVotePercent(0, 0)
                    view.option1Percent.text = String.format("%.0f", percent) + "%"
                    view.option2Percent.text = String.format("%.0f", 100 - percent) + "%"
                    view.updateOptionViews(view.option1View, view.option1Text, view.option1Percent, percent.toInt())
                    view.updateOptionViews(view.option2View, view.option2Text, view.option2Percent, 100 - percent.toInt())
                }
                2 -> {
                    // Same as status 1 with the highlighted option swapped.
                    view.option2View.progressDrawable = view.resources.getDrawable(R.drawable.justsel)
                    view.option1View.progressDrawable = view.resources.getDrawable(R.drawable.notsel)
                    val percent = view.calculateVotePercent(0, 0)
                    view.option1Percent.text = String.format("%.0f", percent) + "%"
                    view.option2Percent.text = String.format("%.0f", 100 - percent) + "%"
                    view.updateOptionViews(view.option1View, view.option1Text, view.option1Percent, percent.toInt())
                    view.updateOptionViews(view.option2View, view.option2Text, view.option2Percent, 100 - percent.toInt())
                }
                3 -> {
                    // Neither option is highlighted, but both percentages are shown.
                    view.option1Percent.visibility = View.VISIBLE
                    view.option2Percent.visibility = View.VISIBLE
                    view.option2View.progressDrawable = view.resources.getDrawable(R.drawable.notsel)
                    view.option1View.progressDrawable = view.resources.getDrawable(R.drawable.notsel)
                    val percent = view.calculateVotePercent(0, 0)
                    // 101 表示没有可用的投票数据，两个选项都显示 0%
                    if (percent == 101f) {
                        view.option1Percent.text = String.format("%.0f", 0f) + "%"
                        view.option2Percent.text = String.format("%.0f", 0f) + "%"
                        view.updateOptionViews(view.option2View, view.option2Text, view.option2Percent, 0)
                        view.updateOptionViews(view.option1View, view.option1Text, view.option1Percent, 0)
                        return@post
                    }
                    view.option1Percent.text = String.format("%.0f", percent) + "%"
                    view.option2Percent.text = String.format("%.0f", 100 - percent) + "%"
                    view.updateOptionViews(view.option1View, view.option1Text, view.option1Percent, percent.toInt())
                    view.updateOptionViews(view.option2View, view.option2Text, view.option2Percent, 100 - percent.toInt())
                }
            }
        }
    }

}
