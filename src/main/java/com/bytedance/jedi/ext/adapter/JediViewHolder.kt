package com.bytedance.jedi.ext.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.f

/** A Jedi list row: a takes the row's item (bind). */
abstract class JediViewHolder<P : f, T>(itemView: View) : RecyclerView.ViewHolder(itemView), f {
    /** The item bound last. */
    var item: T? = null
        private set

    fun bindItem(item: T) {
        this.item = item
        a(item)
    }

    abstract fun a(item: T)
}
