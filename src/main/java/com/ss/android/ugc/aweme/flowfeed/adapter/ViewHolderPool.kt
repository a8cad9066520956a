/*
 * Builds view holders ahead of time through its generator and keeps them in a public linked list,
 * in creation order.
 */
package com.ss.android.ugc.aweme.flowfeed.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.LinkedList

class ViewHolderPool(private val generator: ViewHolderGenerator) {

    val holders = LinkedList<RecyclerView.ViewHolder>()

    fun prefill(count: Int, root: ViewGroup) {
        if (PatchProxy.proxy(arrayOf(count, root), this, changeQuickRedirect, false, 108811).isSupported) {
            return
        }
        // A count of zero or less adds nothing. Each holder is created with root as its parent and
        // appended, so repeated calls accumulate.
        for (i in 0 until count) {
            holders.add(generator.createViewHolder(root))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
