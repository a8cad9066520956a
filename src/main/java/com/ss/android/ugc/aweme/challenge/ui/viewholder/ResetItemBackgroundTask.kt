/*
 * A Runnable that sets the default episode item background on each child view the RecyclerView
 * holds when it runs.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class ResetItemBackgroundTask(private val recyclerView: RecyclerView) : Runnable {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 61476).isSupported) {
            return
        }
        // Only the children attached at the moment run executes are reset, not every adapter
        // position.
        for (i in 0 until recyclerView.childCount) {
            // Raw background resource id
            recyclerView.getChildViewHolder(recyclerView.getChildAt(i)).itemView.setBackgroundResource(R.drawable.challenge_episode_item_bg)
        }
    }
}
