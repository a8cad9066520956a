/*
 * Keeps interactive items in a mutable list; itemList is a read-only view of that same list, and
 * the shared comparator sorts by descending zOrder.
 */
package com.bytedance.gesture.interact

class ItemStore {
    internal val items = mutableListOf<InteractItem>()
    val itemList: List<InteractItem> = items
    internal val comparator = ZOrderComparator.instance

    /** Orders items by descending z-order. */
    class ZOrderComparator : Comparator<InteractItem> {
        override fun compare(o1: InteractItem, o2: InteractItem): Int {
            // For zOrder 3 and 5 this returns 2, so 5 sorts first.
            return o2.zOrder - o1.zOrder
        }

        companion object {
            val instance = ZOrderComparator()
        }

    }
}
