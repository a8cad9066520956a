/*
 * Receives a loaded badge bitmap and, on the UI thread, appends it to the holder's title as a
 * rounded image span after a space. The bitmap is scaled to 17dp tall with its aspect ratio kept.
 * A null value leaves the title unchanged.
 */
package com.ss.android.ugc.aweme.feed.adapter

import android.graphics.Bitmap
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.bytedance.android.livesdk.livecommerce.span.RoundedImageSpan
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.base.callback.function.ValueCallback2
import com.ss.android.ugc.aweme.utils.HandlerUtils

class LiveBadgeBitmapListener internal constructor(private val holder: FeedViewHolder) :
    ValueCallback2<Any> {

    override fun accept(value: Any?) {
        // The callback is untyped, so the value is cast here, and a non-null value that is not a
        // Bitmap throws before anything runs.
        val bitmap = value as Bitmap?
        if (PatchProxy.proxy(arrayOf(bitmap), this, patchRedirect, false, 98981).isSupported) {
            return
        }
        HandlerUtils.runOnUiThread {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 98980).isSupported) {
                return@runOnUiThread
            }
            if (bitmap != null) {
                val sb = SpannableStringBuilder(holder.titleView.text)
                // The asterisk is the character the image span below covers; the span spans only
                // that last character.
                sb.append(" *")

                val targetIconHeight = UIUtils.dip2Px(holder.context(), 17.0f).toInt()
                val targetIconWidth =
                    (1.0f * targetIconHeight / bitmap.height * bitmap.width).toInt()
                val targetIcon =
                    Bitmap.createScaledBitmap(bitmap, targetIconWidth, targetIconHeight, true)
                sb.setSpan(
                    RoundedImageSpan(holder.context(), targetIcon, Color.WHITE),
                    sb.length - 1,
                    sb.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // Each call builds on the current title text, so repeated calls append another
                // badge each time.
                holder.titleView.text = sb
            }

        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
