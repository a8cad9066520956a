/*
 * Renders a string resource whose placeholders are filled with given texts, drawing each inserted
 * text bold in its own color and, when a span is given, clickable. setCorrection stores the lists
 * trimmed to a common length and calls updateText, which formats and spans the text. When a
 * measure finds more lines than maxLines, onMeasure records a cut point and updateText rebuilds
 * the text cut there with "..." appended.
 */
package com.ss.android.ugc.aweme.choosemusic.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView.BufferType
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MusicChooseCorrectTextView : DmtTextView {
    /**
     * 0 or below means no resource yet; updateText then does nothing.
     */
    private var textResId = 0
    var correctTexts: List<String>? = null
    var correctColors: List<Int>? = null
    var correctSpans: List<ClickableSpan?>? = null

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * -1 means not cut; setCorrection resets it, and onMeasure sets it when the text overflows.
     */
    private var ellipsisIndex = -1

    private fun updateText() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 62929).isSupported) return

        if (textResId <= 0 || CollectionUtils.isEmpty(correctTexts) || CollectionUtils.isEmpty(correctColors)) return

        val textsCorrect = correctTexts!!
        val colorsCorrect = correctColors!!
        if (textsCorrect.size == colorsCorrect.size) {
            val baseText = resources.getString(textResId, *textsCorrect.toTypedArray())
            // Example: ellipsisIndex 10 keeps the first 10 characters and adds "...", giving
            // length 13; a value of 0 leaves the text uncut.
            val spannedText = if (ellipsisIndex > 0) "${baseText.substring(0, ellipsisIndex)}..." else baseText
            val spannedBuilder = SpannableStringBuilder(spannedText)

            // correctTexts 在文本中的位置可能存在相互覆盖的情况，需要记录从何处开始寻找
            var findIndex = 0
            for (i in 0 until colorsCorrect.size) {
                val textCorrect = textsCorrect[i]
                val colorCorrect = colorsCorrect[i]

                // Positions come from the uncut baseText, which matches spannedText up to the cut
                // point.
                val startIndex = baseText.indexOf(textCorrect, findIndex)
                if (startIndex < 0) continue
                // A match reaching past spannedText.length - 3 is stretched to the end. Example:
                // cut text of length 13, match at 8 with length 5: 13 > 10, so the span covers 8
                // to 13, the "..." included. A match starting at or after the end yields
                // startIndex >= endIndex and is skipped below.
                findIndex = if (textCorrect.length + startIndex > spannedText.length - 3) {
                    spannedText.length
                } else {
                    textCorrect.length + startIndex
                }
                val endIndex = findIndex

                if (startIndex < endIndex) {
                    // correctSpans must be non-null with an entry for each index, or the !! or the
                    // index throws; null entries only skip the click part.
                    if (correctSpans!![i] != null) {
                        spannedBuilder.setSpan(correctSpans!![i], startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        // Without LinkMovementMethod the TextView would not deliver taps to a
                        // ClickableSpan.
                        movementMethod = LinkMovementMethod.getInstance()
                    }

                    // 变色
                    spannedBuilder.setSpan(ColorSpan(colorCorrect), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            setText(spannedBuilder, BufferType.SPANNABLE)
        }
    }

    fun setCorrection(
        textResId: Int,
        textCorrect: List<String>?,
        colorCorrect: List<Int>?,
        spanCorrect: List<ClickableSpan?>?
    ) {
        if (PatchProxy.proxy(
                arrayOf(textResId, textCorrect, colorCorrect, spanCorrect),
                this,
                patchRedirect,
                false,
                62931
            ).isSupported
        ) return

        this.textResId = textResId
        ellipsisIndex = -1
        correctTexts = textCorrect
        correctColors = colorCorrect
        correctSpans = spanCorrect

        var length: Int = if (CollectionUtils.isEmpty(correctTexts)) {
            0
        } else {
            correctTexts!!.size
        }
        val colorLength = if (CollectionUtils.isEmpty(correctColors)) 0 else correctColors!!.size
        // Example: two texts and one color give length 1, so all three lists are cut to their
        // first entry; the spans list must then hold at least one entry or subList throws.
        length = Math.min(length, colorLength)
        if (length > 0) {
            correctTexts = correctTexts!!.subList(0, length)
            correctColors = correctColors!!.subList(0, length)
            correctSpans = correctSpans!!.subList(0, length)
        }
        updateText()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(arrayOf(widthMeasureSpec, heightMeasureSpec), this, patchRedirect, false, 62928).isSupported) return

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Guarded by ellipsisIndex < 0 so the relayout caused by the rebuild does not cut again.
        // Example: maxLines 2 and a second-line visible end of 40 give ellipsisIndex 39.
        if (ellipsisIndex < 0) {
            val layout = layout
            if (layout.lineCount > maxLines) {
                ellipsisIndex = layout.getLineVisibleEnd(maxLines - 1) - 1
                updateText()
            }
        }
    }

    /**
     * Bold comes from StyleSpan, then the paint color is overwritten with the given color.
     */
    class ColorSpan(private val color: Int) : StyleSpan(Typeface.BOLD) {
        override fun updateDrawState(textPaint: TextPaint) {
            if (PatchProxy.proxy(arrayOf<Any>(textPaint), this, patchRedirect, false, 62925).isSupported) return

            super.updateDrawState(textPaint)
            textPaint.color = color
        }

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
