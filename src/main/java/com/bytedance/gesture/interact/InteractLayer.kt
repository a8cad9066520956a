package com.bytedance.gesture.interact

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.Collections

/**
 * Hosts the interactive items: owns a full-size GestureLayout, the ItemStore and the gesture
 * listener that routes events to GestureHandler.
 */
class InteractLayer(val context: Context, val container: ViewGroup?) : InteractHost {
    private val gestureLayout = GestureLayout(context)
    val itemStore = ItemStore()
    private val handler: InvocationHandler =
        GestureHandler(
            itemStore,
            object : GestureCallback {
                // Swaps the item with the first same-zOrder item in the store; if the item is
                // already that first match, nothing moves, but view Z is still reassigned.
                override fun onItemDragged(item: InteractItem) {
                    // Swap the dragged item with the first item that has the same z-order
                    val currentIndex = itemStore.items.indexOf(item)
                    val targetIndex =
                        itemStore.items.indexOf(itemStore.items.find { it.zOrder == item.zOrder })
                            .takeIf { it >= 0 } ?: -1
                    if (currentIndex >= 0 && targetIndex >= 0 && currentIndex != targetIndex) {
                        Collections.swap(itemStore.items, currentIndex, targetIndex)
                    }
                    updateZOrder()
                }
            }
        )

    // Gesture events are routed through the handler via a dynamic proxy
    private val gestureListener =
        Proxy.newProxyInstance(
                javaClass.classLoader,
                arrayOf<Class<*>>(GestureLayout.GestureListener::class.java),
                handler
            )
            as GestureLayout.GestureListener

    init {
        gestureLayout.setOnGestureListener(gestureListener)
        // -1 is MATCH_PARENT on both axes. With a null container the layout is not attached here;
        // callers can attach it through getGestureLayout().
        gestureLayout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container?.addView(gestureLayout)
    }

    fun getGestureLayout(): FrameLayout = gestureLayout

    /**
     * The item is stored and the list re-sorted even when it has no view; only items with a view
     * are added to the layout and trigger a Z refresh.
     */
    fun addItem(interactItem: InteractItem) {
        itemStore.items.add(interactItem)
        itemStore.items.sortWith(itemStore.comparator)
        interactItem.view?.also {
            // Params the caller already set are kept; otherwise the view wraps its content and is
            // centered.
            if (it.view.layoutParams == null) {
                it.view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { gravity = Gravity.CENTER }
            }
            gestureLayout.addView(it.view)
            updateZOrder()
        }
    }

    /**
     * Assigns Z 0, 1, 2, ... in reverse list order, so earlier entries draw above later ones.
     * Items without a view take no Z value: for [A, B(no view), C], C gets 0 and A gets 1.
     */
    fun updateZOrder() {
        var z = 0f
        itemStore.itemList.reversed().forEach {
            it.view?.view?.let {
                ViewCompat.setZ(it, z)
                z += 1.0f
            }
        }
    }
}
