package com.ss.android.ugc.aweme.shortvideo.ui

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A row of the publish page's settings: a left icon, a title with a subtitle under it, a tag text
 * and a right icon.
 */
open class PublishSettingItem(context: Context) : LinearLayout(context) {
    @JvmField
    var mEnabled = true
    private val iconLeft = ImageView(context)
    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    private val tagView = TextView(context)
    @JvmField
    val mIconRight = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        }
        addView(iconLeft)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(tagView)
        addView(mIconRight)
    }

    fun setDrawableLeft(res: Int) = iconLeft.setImageResource(res)

    fun setDrawableRight(res: Int) = mIconRight.setImageResource(res)

    fun setTitle(res: Int) = titleView.setText(res)

    fun setSubtitle(text: String) {
        subtitleView.text = text
        subtitleView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    fun setTagText(text: String) {
        tagView.text = text
    }

    fun setSingleLine(single: Boolean) {
        titleView.isSingleLine = single
        subtitleView.isSingleLine = single
        subtitleView.ellipsize = if (single) TextUtils.TruncateAt.END else null
    }

    /** Shows the row as enabled or not. */
    fun refreshLayout() {
        alpha = if (mEnabled) 1f else 0.5f
    }
}
