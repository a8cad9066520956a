/*
 * Tracks which items of a RecyclerView with a LinearLayoutManager are fully, partly or not
 * visible, and reports each change. attach stores a Data record under a view tag and adds the
 * shared scroll listener, after which every scroll runs checkVisibility. That pass resets the
 * history, marks items in the visible range, then notifies listeners for every item whose status
 * changed. Items that left the range are dropped from the history once their change to 0 is
 * reported.
 */
package com.ss.android.ugc.aweme.common.utils

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import java.util.LinkedList

object RecyclerViewVisibilityObserver {
  object ScrollListener : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
      checkVisibility(rv)
    }
  }

  interface ItemIdProvider {
    fun getItemKey(position: Int): Any?
  }

  /**
   * Per-view state holding the key provider and the items seen in earlier passes, matched by key
   * rather than position.
   */
  class Data(@JvmField val identifier: ItemIdProvider?, @JvmField val history: LinkedList<Item> = LinkedList<Item>()) {
    override fun equals(other: Any?): Boolean {
      return this === other || other is Data && identifier == other.identifier && history == other.history
    }

    override fun hashCode(): Int {
      var result = identifier?.hashCode() ?: 0
      result = 31 * result + history.hashCode()
      return result
    }

    override fun toString(): String {
      return "Data(identifier=" + identifier + ", history=" + history + ')'
    }
  }

  /**
   * status is the previous pass's result and newStatus the current one, while position stays -1
   * until the current pass sees the item.
   */
  class Item(@JvmField var position: Int = -1, @JvmField var itemId: Any? = null, @JvmField var status: Int = 0, @JvmField var newStatus: Int = 0) {
    override fun equals(other: Any?): Boolean {
      return this === other || other is Item && position == other.position && itemId == other.itemId && status == other.status && newStatus == other.newStatus
    }

    override fun hashCode(): Int {
      var result = position
      result = 31 * result + (itemId?.hashCode() ?: 0)
      result = 31 * result + status
      result = 31 * result + newStatus
      return result
    }

    override fun toString(): String {
      return """Item(pos=$position, id=$itemId, status=$status, newStatus=$newStatus)"""
    }
  }

  interface VisibilityListener {
    fun onItemVisibilityChanged(position: Int, id: Any?, holder: RecyclerView.ViewHolder?, view: View?, oldStatus: Int, status: Int)
  }

  @JvmStatic
  fun checkVisibility(view: RecyclerView?) {
    if (view == null) return
    val manager = view.layoutManager
    if (manager !is LinearLayoutManager) return
    // Views never passed to attach carry no Data and are skipped.
    val data = view.getTag(R.id.lay) as? Data ?: return
    // This must run before marking, so items not found this pass keep position -1 and newStatus 0.
    data._reset()
    val start = manager.findFirstVisibleItemPosition()
    val end = manager.findLastVisibleItemPosition()
    val startVisible = manager.findFirstCompletelyVisibleItemPosition()
    val endVisible = manager.findLastCompletelyVisibleItemPosition()
    // For example, with visible items 3 to 6 and completely visible 4 to 5, items 3 and 6 get 1
    // and items 4 and 5 get 2. With nothing visible the manager returns -1 and the range is empty.
    for (i in maxOf(start, 0)..end) {
      // Without a provider, or when it returns null, the position as a Long becomes the key, so
      // items are tracked by position.
      val id = data.identifier?.getItemKey(i) ?: i.toLong()
      val item = data.history._find(id) ?: Item(itemId = id).also {
        data.history.add(it)
      }
      item.position = i
      // 2: completely visible, 1: partly visible, 0: not visible
      item.newStatus = if (startVisible <= i && i <= endVisible) 2 else 1
    }
    val listener = view.getTag(R.id.wdg) as? VisibilityListener
    val iterator = data.history.iterator()
    while (iterator.hasNext()) {
      val history = iterator.next()
      // The item was outside the range this pass, so it leaves the history, though its last change
      // is still reported below.
      if (history.position == -1) {
        iterator.remove()
      }
      // Unchanged items notify nobody.
      if (history.newStatus == history.status) {
        continue
      }
      // Listeners are called in order: the one tagged on the item view, the one tagged on the
      // RecyclerView, then the holder if it implements VisibilityListener.
      val vh: RecyclerView.ViewHolder?
      val v: View?
      if (history.position == -1) {
        vh = null
        v = null
      } else {
        vh = view.findViewHolderForAdapterPosition(history.position)
        v = manager.findViewByPosition(history.position)
      }
      (v?.getTag(R.id.wdg) as? VisibilityListener)?.onItemVisibilityChanged(
          history.position, history.itemId, vh, v, history.status, history.newStatus)
      listener?.onItemVisibilityChanged(
          history.position, history.itemId, vh, v, history.status, history.newStatus)
      (vh as? VisibilityListener)?.onItemVisibilityChanged(
          history.position, history.itemId, vh, v, history.status, history.newStatus)
    }
  }

  @JvmStatic
  fun attach(view: RecyclerView?, identifier: ItemIdProvider?) {
    if (view == null) return
    // A second attach is ignored, keeping the first identifier and history.
    if (view.getTag(R.id.lay) !is Data) {
      view.addOnScrollListener(ScrollListener)
      view.setTag(R.id.lay, Data(identifier))
    }
  }

  @JvmStatic
  fun detach(view: RecyclerView?) {
    if (view == null) return
    view.removeOnScrollListener(ScrollListener)
    // Clearing the tag drops the history, so a later attach starts every item from status 0.
    view.setTag(R.id.lay, null)
  }

  /**
   * Carries the last result into status and clears position and newStatus for a new pass.
   */
  private fun Data._reset() {
    for (item in history) {
      item.position = -1
      item.status = item.newStatus
      item.newStatus = 0
    }
  }

  private fun LinkedList<Item>._find(id: Any): Item? {
    for (item in this) {
      if (id == item.itemId) return item
    }
    return null
  }
}
