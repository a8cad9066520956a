/*
 * Builds a horizontal settings row entirely in code: left icon, a column of title over subtitle,
 * tag text and right icon, laid out in that order. Each setter writes straight into one child
 * view, and the @JvmField views let subclasses and Java callers reach the children directly. The
 * row's enabled look changes only when refreshLayout runs after mEnabled changes.
 */
package com.ss.android.ugc.aweme.shortvideo.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

/**
 * A row of the publish page's settings: a left icon, a title with a subtitle under it, a tag text
 * and a right icon.
 */
open class PublishSettingItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /**
     * A plain flag: setting it changes nothing on screen until refreshLayout is called.
     */
    @JvmField
    var mEnabled = true
    @JvmField
    val leftDrawableView = RemoteImageView(context)
    @JvmField
    val mTitleText = TextView(context)
    @JvmField
    val mSubtitleText = TextView(context)
    private val tagView = TextView(context)
    @JvmField
    val mIconRight = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(mTitleText)
            addView(mSubtitleText)
        }
        addView(leftDrawableView)
        // Width 0 with weight 1 gives the text column all the width the icons and tag leave, so a
        // long title cannot push the right icon off the row.
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tagView)
        addView(mIconRight)
    }

    fun setDrawableLeft(res: Int) = leftDrawableView.setImageResource(res)

    fun setDrawableRight(res: Int) = mIconRight.setImageResource(res)

    fun setTitle(res: Int) = mTitleText.setText(res)

    fun setTitle(text: String) {
        mTitleText.text = text
    }

    fun setSubtitle(text: CharSequence?) {
        mSubtitleText.text = text
        // Null or empty hides the subtitle entirely, so setSubtitle("") collapses it and the title
        // stands alone.
        mSubtitleText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTagText(text: String) {
        tagView.text = text
    }

    fun setRightIconListener(listener: View.OnClickListener) = mIconRight.setOnClickListener(listener)

    fun setSingleLine(single: Boolean) {
        mTitleText.isSingleLine = single
        mSubtitleText.isSingleLine = single
        // Single-line mode ends a long subtitle with an ellipsis; returning to multi-line clears
        // the ellipsis.
        mSubtitleText.ellipsize = if (single) TextUtils.TruncateAt.END else null
    }

    /** Shows the row as enabled or not. */
    fun refreshLayout() {
        // A disabled row is drawn at half opacity (0.5).
        alpha = if (mEnabled) 1f else 0.5f
    }
}
