/*
 * A function object that takes a message string and shows it in an AlertDialog titled "Item Detail
 * Message". The dialog has a single "ok" button that closes it through DismissClickListener.
 */
package com.ss.android.ugc.aweme.property

import android.content.Context
import androidx.appcompat.app.AlertDialog

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchTextListener(val itemPage: ItemPage) : (String) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(message: String) {
        if (PatchProxy.proxy(arrayOf<Any>(message), this, changeQuickRedirect, false, 161481).isSupported) {
            return
        }
        // A second proxy check is made with ItemPage as receiver and ItemPage's redirect. The
        // dialog appears only when neither check reports supported.
        if (!PatchProxy.proxy(arrayOf<Any>(message), itemPage, ItemPage.changeQuickRedirect, false, 161492).isSupported) {
            // Throws NullPointerException if itemPage.context is null at the time a message
            // arrives.
            val context: Context = itemPage.context!!
            AlertDialog.Builder(context)
                    .setTitle("Item Detail Message")
                    .setMessage(message)
                    .setNegativeButton("ok", DismissClickListener)
                    .create()
                    .show()
        }

    }
}
