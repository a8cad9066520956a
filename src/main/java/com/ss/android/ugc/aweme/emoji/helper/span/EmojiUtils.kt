package com.ss.android.ugc.aweme.emoji.helper.span

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView

/** The small emoji of texts: "[name]" codes shown as the app's emoji images. */
object EmojiUtils {
    private val CODE = Regex("\\[([a-z0-9_]+)]")

    /**
     * Shows each emoji code of the view's text whose image the app has (drawable emoji_NAME) as
     * that image, at the text's size; other codes stay text.
     */
    @JvmStatic
    fun applyEmojiSpans(textView: TextView) {
        val text = textView.text ?: return
        val spannable = SpannableString(text)
        val size = textView.textSize.toInt()
        var changed = false
        for (match in CODE.findAll(text)) {
            val resources = textView.resources
            val id = resources.getIdentifier("emoji_" + match.groupValues[1], "drawable", textView.context.packageName)
            if (id == 0) continue
            val drawable = resources.getDrawable(id, textView.context.theme) ?: continue
            drawable.setBounds(0, 0, size, size)
            spannable.setSpan(ImageSpan(drawable), match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            changed = true
        }
        if (changed) textView.text = spannable
    }
}
