/*
 * Makes the spacing for a two-column grid: when called as a function it builds a
 * GridSpacingItemDecoration with 2 spans and 8dp of spacing, which lets it serve as a lazy
 * initializer.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.content.Context
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.ui.episode.GridSpacingItemDecoration

class GridDecorationFactory(private val context: Context) : () -> GridSpacingItemDecoration {

     companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

     override fun invoke(): GridSpacingItemDecoration {
         val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 83853)!!
         // Unless the patch redirect supplies a decoration, 8dp is converted to pixels and
         // truncated by toInt(); at density 2.0 this gives 16.
         return if (result.isSupported) result.result as GridSpacingItemDecoration else GridSpacingItemDecoration(2, UIUtils.dip2Px(context, 8.0f.toFloat()).toInt(), false)
     }
}
