/*
 * Shows a search spelling correction above the music list and reports how the user reacts.
 * bindData picks one of two text views by correctedLevel, fills it through
 * MusicChooseCorrectTextView.setCorrection with colored, clickable keywords, and logs a show
 * event. Tapping a keyword runs onCorrectionClick, which posts a SearchCorrectionClickEvent on
 * EventBus2 and logs a click. Both events go through logCorrectionEvent under the name
 * search_correction.
 */
package com.ss.android.ugc.aweme.choosemusic.view

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.choosemusic.event.SearchCorrectionClickEvent
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.LogPbBean
import com.ss.android.ugc.aweme.music.model.MusicSearchCorrectInfo
import com.ss.android.ugc.aweme.utils.EventBus2

class CorrectionView : FrameLayout {
    /**
     * Only this constructor is public; the chain reaches FrameLayout with null attributes and
     * style 0 whatever the private ones receive.
     */
    constructor(context: Context) : this(context, null)
    private constructor(context: Context, attrs: AttributeSet?) : this(context, null, 0)
    private constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        0
    ) {
        // initView runs during construction, so the two lateinit text views are set before any
        // bind.
        initView()
    }

    lateinit var tvCorrectStrong: MusicChooseCorrectTextView
    lateinit var tvCorrectWeak: MusicChooseCorrectTextView
    /** The keyword that was typed, as the last bind gave it. */
    private var originalKeyword: String = ""

    private fun initView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 62920).isSupported) return
        // Full width, height of the content; the view is built from a context alone, so no params
        // come from XML.
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // attachToRoot true makes the inflated layout a child of this FrameLayout, where the two
        // ids are then looked up.
        LayoutInflater.from(context).inflate(R.layout.music_list_correction, this, true)
        tvCorrectStrong = findViewById(R.id.tv_correct_strong)
        tvCorrectWeak = findViewById(R.id.tv_correct_weak)
    }

    fun bindData(info: MusicSearchCorrectInfo, originalKeyWord: String) {
        if (PatchProxy.proxy(arrayOf(info, originalKeyWord), this, patchRedirect, false, 62923).isSupported) return

        visibility = View.VISIBLE
        originalKeyword = originalKeyWord
        val resources = context.resources
        // Level 2 is the strong form; every other value, including 0 or unknown levels, takes the
        // weak branch.
        if (info.correctedLevel == 2) {
            tvCorrectStrong.visibility = View.VISIBLE
            tvCorrectWeak.visibility = View.GONE
            val keywordCorrect = "“" + info.correctedKeyword + "”"
            // Two placeholders: the quoted corrected keyword, colored gd and not clickable, and
            // the original keyword, colored h6 and carrying a span that reports the original
            // keyword when tapped.
            tvCorrectStrong.setCorrection(
                R.string.music_list_correction_strong,
                listOf(keywordCorrect, originalKeyWord),
                listOf(
                    resources.getColor(R.color.gd),
                    resources.getColor(R.color.h6)
                ),
                mutableListOf(
                    null,
                    createClickSpan(info, originalKeyWord)
                )
            )
        } else {
            // Weak form: one placeholder, the corrected keyword, colored h6, whose span reports
            // the corrected keyword rather than the typed one.
            val weakText: String = info.correctedKeyword
            tvCorrectStrong.visibility = View.GONE
            tvCorrectWeak.visibility = View.VISIBLE
            val highLightString: String = info.correctedKeyword
            val color = resources.getColor(R.color.h6)
            val clickableSpan: ClickableSpan = createClickSpan(info, weakText)
            // Inlined setter on the weak text view: unless a patch claims it, the three
            // single-entry lists are stored and then passed to setCorrection, which stores them
            // again and rebuilds the text.
            if (!PatchProxy.proxy(
                    arrayOf(R.string.music_list_correction_weak, highLightString, color, clickableSpan),
                    tvCorrectWeak,
                    MusicChooseCorrectTextView.patchRedirect,
                    false,
                    62930
                ).isSupported
            ) {
                tvCorrectWeak.correctTexts = arrayListOf(highLightString)
                tvCorrectWeak.correctColors = arrayListOf(color)
                tvCorrectWeak.correctSpans = arrayListOf(clickableSpan)
                tvCorrectWeak.setCorrection(
                    R.string.music_list_correction_weak,
                    tvCorrectWeak.correctTexts,
                    tvCorrectWeak.correctColors,
                    tvCorrectWeak.correctSpans
                )
            }
        }

        // Runs after either branch, so each bind logs one show event, including a rebind of the
        // same item.
        logShowEvent(info, originalKeyWord)
    }

    fun createClickSpan(
        correctInfo: MusicSearchCorrectInfo,
        originalKeyword: String
    ): ClickableSpan {
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(correctInfo, originalKeyword),
            this,
            patchRedirect,
            false,
            62916
        )
        if (patchRedirectResult.isSupported) return patchRedirectResult.result as ClickableSpan

        // The span keeps correctInfo and originalKeyword from creation time, so a later bind does
        // not change what an older span reports.
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (PatchProxy.proxy(arrayOf(widget), this, patchRedirect, false, 62914).isSupported) return

                onCorrectionClick(correctInfo, originalKeyword)
            }

            override fun updateDrawState(ds: TextPaint) {
                if (PatchProxy.proxy(arrayOf<Any>(ds), this, patchRedirect, false, 62915).isSupported) return
                // Deliberately empty: no underline or link color is applied.
            }
        }
    }

    private fun onCorrectionClick(info: MusicSearchCorrectInfo, keyword: String) {
        if (PatchProxy.proxy(arrayOf(info, keyword), this, patchRedirect, false, 62917).isSupported) return

        // keyword is whatever the span captured: the typed keyword in the strong case, the
        // corrected keyword in the weak case.
        EventBus2.post(
            SearchCorrectionClickEvent(
                keyword,
                info.correctedLevel
            )
        )
        logClickEvent(info)
    }

    private fun logShowEvent(info: MusicSearchCorrectInfo, originalKeyword: String) {
        if (PatchProxy.proxy(arrayOf(info, originalKeyword), this, patchRedirect, false, 62924).isSupported) return

        logCorrectionEvent("show", info.correctedLevel, info.correctedKeyword, originalKeyword, info.logPb)
    }

    /**
     * Uses the originalKeyword field set by the last bindData, not the keyword the span carried,
     * so the logged original keyword is the typed one in both cases.
     */
    private fun logClickEvent(info: MusicSearchCorrectInfo) {
        if (PatchProxy.proxy(arrayOf(info), this, patchRedirect, false, 62922).isSupported) return

        logCorrectionEvent("click", info.correctedLevel, info.correctedKeyword, originalKeyword, info.logPb)
    }

    fun logCorrectionEvent(
        action: String,
        correctedLevel: Int,
        correctedKeyword: String?,
        originalKeyword: String?,
        logPb: LogPbBean
    ) {
        if (PatchProxy.proxy(
                arrayOf(action, correctedLevel, correctedKeyword, originalKeyword, logPb),
                this,
                patchRedirect,
                false,
                62918
            ).isSupported
        ) return

        // Example: correctedLevel 2 logs strong; 1, 0 or any other value logs weak, matching the
        // branch bindData took.
        val correctionType =
            if (correctedLevel == 2) "strong" else "weak"
        EventLogger.onEvent(
            "search_correction", EventBuilder.newBuilder()
            .appendParam("action_type", action)
            .appendParam("correction_type", correctionType)
            .appendParam("corrected_keyword", correctedKeyword)
            .appendParam("original_keyword", originalKeyword)
            .appendParam("log_pb", logPb).eventMap
        )
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
