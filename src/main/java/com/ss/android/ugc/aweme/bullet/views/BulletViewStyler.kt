/*
 * Optionally restyles a view as a visible 44×44 dp element with a 5.5 dp top margin and a
 * caller-supplied background, gated by a flag in a parameter bundle.
 */
package com.ss.android.ugc.aweme.bullet.views

import android.view.View
import android.view.ViewGroup

import androidx.annotation.DrawableRes

import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.bullet.ui.common.convert.a_2

object BulletViewStyler {

    /**
     * A null view is ignored; otherwise layoutParams must be MarginLayoutParams or the cast
     * throws.
     */
    private fun applyStyle(view: View?, @DrawableRes backgroundResId: Int){
        if(view == null) {
            return
        }
        view.visibility = View.VISIBLE
        view.layoutParams.apply {
            // 宽度
            width = UIUtils.dip2Px(view.context, 44f).toInt()
            // 高度
            height = UIUtils.dip2Px(view.context, 44f).toInt()
            (this as ViewGroup.MarginLayoutParams).topMargin = UIUtils.dip2Px(view.context, 5.5f).toInt()
        }
        view.setBackgroundResource(backgroundResId)
    }

    fun applyStyleIfEnabled(paramsBundle: a_2, view: View?, @DrawableRes backgroundResId: Int) {
        // Styles only when the value is exactly Boolean true; null or non-Boolean values skip
        // styling.
        if((paramsBundle.M.b() as? Boolean) == true){
            // Uses the background drawable passed by the caller
            applyStyle(view, backgroundResId)
        }
    }
}
