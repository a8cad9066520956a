package com.ss.android.ugc.aweme.base.arch

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.ext.list.differ.e
import com.bytedance.jedi.arch.f
import com.bytedance.jedi.ext.adapter.JediViewHolder

/**
 * A list of one row type over Jedi rows: createViewHolder makes the row, which binds its item.
 * A new list is compared with the old by the item callback when one is given (the list differ,
 * if any, is told each changed range), else shown whole.
 */
abstract class JediBaseSingleTypeAdapter<T>(
    val owner: LifecycleOwner,
    private val itemCallback: DiffUtil.ItemCallback<T>? = null,
    private val listDiffer: e.b? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /** Whether the list loads more at its end; on until switched off. */
    class LoadMoreDelegate {
        var on = true
            private set

        fun setEnabled(enabled: Boolean) {
            on = enabled
        }
    }

    val delegate = LoadMoreDelegate()
    val items: MutableList<T> = ArrayList()

    abstract fun createViewHolder(parent: ViewGroup): JediViewHolder<out f, T>

    fun submitList(list: List<T>) {
        val callback = itemCallback
        if (callback == null) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
            return
        }
        val old = ArrayList(items)
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(o: Int, n: Int) = callback.areItemsTheSame(old[o]!!, list[n]!!)
            override fun areContentsTheSame(o: Int, n: Int) = callback.areContentsTheSame(old[o]!!, list[n]!!)
        })
        items.clear()
        items.addAll(list)
        result.dispatchUpdatesTo(this)
        listDiffer?.let { differ ->
            result.dispatchUpdatesTo(object : androidx.recyclerview.widget.ListUpdateCallback {
                override fun onInserted(position: Int, count: Int) = differ.a(position, count)
                override fun onRemoved(position: Int, count: Int) = differ.a(position, count)
                override fun onMoved(fromPosition: Int, toPosition: Int) = differ.a(minOf(fromPosition, toPosition), 1)
                override fun onChanged(position: Int, count: Int, payload: Any?) = differ.a(position, count)
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as JediViewHolder<*, T>).bindItem(items[position])
    }

    override fun getItemCount(): Int = items.size
}
