/*
 * Renders a two-option vote sticker and keeps it in step with vote data and animations.
 * InteractStickerView builds a vertical layout of a question and two rows, and each row layers a
 * 0–100 progress bar, centred option text and a right-aligned share. VoteUpdateTask sets the
 * option texts and listeners straight away and derives the status from the VoteStruct. It then
 * posts the bar, drawable and percentage changes to the view's queue and picks them by status.
 * AnimStateListener forwards animation start and end to the view's two StickerStateListener
 * fields, which must be set before the animation runs for the calls to reach them.
 */
package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view

import android.animation.Animator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.sticker.data.VoteStruct
import com.ss.android.ugc.aweme.sticker.state.StickerStateListener

/**
 * 动画开始、结束或取消时通知贴纸的状态监听和动画结束监听
 */
class AnimStateListener(private val view: InteractStickerView, private val shouldNotify: Boolean) : Animator.AnimatorListener {
    /**
     * Set when a cancel has already sent the end callbacks. Android's Animator calls
     * onAnimationEnd right after onAnimationCancel, and this flag keeps listeners from hearing the
     * end twice.
     */
    private var endNotified = false

    override fun onAnimationRepeat(animation: Animator?) {
    }

    override fun onAnimationEnd(animation: Animator?) {
        if (shouldNotify && !endNotified) {
            view.stateListener?.onAnimEnd()
            view.animEndListener?.onAnimEnd()
        }
        // Cleared after every end, so a reused animator notifies again on its next run.
        endNotified = false
    }

    override fun onAnimationCancel(animation: Animator?) {
        if (shouldNotify) {
            view.stateListener?.onAnimEnd()
            view.animEndListener?.onAnimEnd()
            endNotified = true
        }
    }

    override fun onAnimationStart(animation: Animator?) {
        // Only stateListener hears the start; animEndListener is told of ends alone.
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
        view.option1Text.text = view.formatOptionText(voteStruct?.options?.get(0)?.optionText)
        view.option2Text.text = view.formatOptionText(voteStruct?.options?.get(1)?.optionText)
        view.option1View?.listener = listener
        view.option2View?.listener = listener
        // The posted block below reads view.status when it runs, not a copy captured here.
        view.status = view.getVoteStatus()
        // Bar, drawable and percentage changes wait in the view's queue, while the option texts
        // above are set at once.
        view.post {
            when (view.status) {
                0 -> {
                    view.resetOptionViews(view.option1View, view.option1Text, view.option1Percent)
                    view.resetOptionViews(view.option2View, view.option2Text, view.option2Percent)
                }
                1 -> {
                    // Status 1 marks option 1 as the picked bar, and status 2 below swaps the two
                    // drawables; both shares still derive from option 1's percent.
                    view.option1View.progressDrawable = view.resources.getDrawable(R.drawable.justsel)
                    view.option2View.progressDrawable = view.resources.getDrawable(R.drawable.notsel)
                    // Passing 0, 0 adds no extra votes. With counts 3 and 1 this gives 75, shown
                    // as 75% and 25% with the bars at 75 and 25.
                    val percent = view.calculateVotePercent(0, 0)
                    view.option1Percent.text = String.format("%.0f", percent) + "%"
                    view.option2Percent.text = String.format("%.0f", 100 - percent) + "%"
                    view.updateOptionViews(view.option1View, view.option1Text, view.option1Percent, percent.toInt())
                    view.updateOptionViews(view.option2View, view.option2Text, view.option2Percent, 100 - percent.toInt())
                }
                2 -> {
                    view.option2View.progressDrawable = view.resources.getDrawable(R.drawable.justsel)
                    view.option1View.progressDrawable = view.resources.getDrawable(R.drawable.notsel)
                    val percent = view.calculateVotePercent(0, 0)
                    view.option1Percent.text = String.format("%.0f", percent) + "%"
                    view.option2Percent.text = String.format("%.0f", 100 - percent) + "%"
                    view.updateOptionViews(view.option1View, view.option1Text, view.option1Percent, percent.toInt())
                    view.updateOptionViews(view.option2View, view.option2Text, view.option2Percent, 100 - percent.toInt())
                }
                3 -> {
                    // Results-only viewers see both shares, with neither bar marked as picked.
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

/**
 * A vote sticker's view over the video: its question and two option bars, each with its text and
 * share of the votes. status: 0 not voted, 1 or 2 voted for that option, 3 results only (a viewer
 * who can't vote); the bars let touches through only while the status is 0.
 */
class InteractStickerView(context: Context, private val voteStruct: VoteStruct?, private val canVote: Boolean) :
    LinearLayout(context), StickerStatusProvider {
    /**
     * Written by VoteUpdateTask from getVoteStatus; it starts at 0, not voted.
     */
    override var status: Int? = 0
    /**
     * Through AnimStateListener, stateListener hears both animation start and end, while
     * animEndListener hears only the end.
     */
    var stateListener: StickerStateListener? = null
    var animEndListener: StickerStateListener? = null
    val questionText = TextView(context)
    /**
     * The horizontal progress bar style makes progress draw as a filled track.
     */
    val option1View = DispathTouchEventView(context, null, android.R.attr.progressBarStyleHorizontal)
    val option2View = DispathTouchEventView(context, null, android.R.attr.progressBarStyleHorizontal)
    val option1Text = TextView(context)
    val option2Text = TextView(context)
    val option1Percent = TextView(context)
    val option2Percent = TextView(context)

    init {
        orientation = VERTICAL
        questionText.text = voteStruct?.question
        addView(questionText)
        addOption(option1View, option1Text, option1Percent)
        addOption(option2View, option2Text, option2Percent)
    }

    private fun addOption(bar: DispathTouchEventView, text: TextView, percent: TextView) {
        bar.statusView = this
        // A max of 100 lets a percentage go straight into progress.
        bar.max = 100
        val row = FrameLayout(context)
        // The bar fills the row and is added first, so the text and the share draw on top of it.
        row.addView(bar, FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        row.addView(text, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        row.addView(percent, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.CENTER_VERTICAL))
        addView(row)
    }

    /**
     * A null option text becomes the empty string; surrounding whitespace is trimmed.
     */
    fun formatOptionText(text: String?): String = text?.trim().orEmpty()

    /** 1 or 2 for the option the viewer voted for, 3 when the viewer can't vote, else 0. */
    fun getVoteStatus(): Int {
        val options = voteStruct?.options
        val selected = voteStruct?.selectedOptionId ?: 0L
        return when {
            // A selected id of 0 counts as no vote. A recorded vote wins over canVote, so a viewer
            // whose id matches option 2 gets 2 even when canVote is false.
            options != null && options.size >= 2 && selected != 0L && selected == options[0].optionId -> 1
            options != null && options.size >= 2 && selected != 0L && selected == options[1].optionId -> 2
            !canVote -> 3
            else -> 0
        }
    }

    /**
     * Option 1's share (percent) of the votes, each option's count raised by its extra votes; 101
     * when there are no votes to share.
     */
    fun calculateVotePercent(extra1: Int, extra2: Int): Float {
        val options = voteStruct?.options
        if (options == null || options.size < 2) return 101f
        // Example: counts 2 and 1 with extra1 = 1 give votes1 3 and total 4, so the result is 75.
        // A zero or negative total also yields 101.
        val votes1 = options[0].voteCount + extra1
        val total = votes1 + options[1].voteCount + extra2
        return if (total <= 0) 101f else votes1 * 100f / total
    }

    /** Not voted: an empty bar, the option's text centred, no share. */
    fun resetOptionViews(bar: ProgressBar, text: TextView, percent: TextView) {
        // Because this sets the unselected drawable, status 0 needs no separate drawable step in
        // VoteUpdateTask.
        bar.progressDrawable = resources.getDrawable(R.drawable.notsel)
        bar.progress = 0
        text.gravity = Gravity.CENTER
        percent.visibility = View.GONE
    }

    /** Voted: the bar filled to the option's share, the share shown. */
    fun updateOptionViews(bar: ProgressBar, text: TextView, percent: TextView, progress: Int) {
        // The drawable is left as it is, so callers set it before calling this.
        bar.progress = progress
        text.gravity = Gravity.START
        percent.visibility = View.VISIBLE
    }
}
