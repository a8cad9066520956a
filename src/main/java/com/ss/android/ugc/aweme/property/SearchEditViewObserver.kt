/*
 * Observes a nullable string and shows it as the hint of the page's search edit view, wrapped in a
 * new SpannableString on each change. A PatchProxy check can take over the update first.
 */
package com.ss.android.ugc.aweme.property

import android.text.SpannableString

import androidx.lifecycle.Observer

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchEditViewObserver<T>(private val page: ItemPage) : Observer<String?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(value: String?) {
        if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 161485).isSupported) {
            return
        }
        page.searchEditView.hint = SpannableString(value)
    }
}
