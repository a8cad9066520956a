package com.bytedance.gesture.interact

import android.graphics.Rect
import android.view.MotionEvent
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Takes the gesture calls of an InteractLayer: a down picks the top-most item whose view is under
 * the touch, each call then goes on to that item's view, and a move drags the view and tells the
 * callback. An up ends the gesture.
 */
class GestureHandler(private val itemStore: ItemStore, private val callback: GestureCallback) : InvocationHandler {
    private var target: InteractItem? = null

    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        when (method.name) {
            "hashCode" -> return System.identityHashCode(proxy)
            "equals" -> return proxy === args?.get(0)
            "toString" -> return "GestureHandler@" + Integer.toHexString(System.identityHashCode(proxy))
        }
        val event = args?.get(0) as? MotionEvent ?: return false
        if (method.name == "onDown") {
            target = hitTest(event)
        }
        val item = target ?: return false
        val view = item.view ?: return false
        method.invoke(view, *(args ?: emptyArray()))
        when (method.name) {
            "onMove" -> {
                view.view.translationX += args[1] as Float
                view.view.translationY += args[2] as Float
                callback.onItemDragged(item)
            }
            "onUp" -> target = null
        }
        return true
    }

    /** Views earlier in the store sit above later ones, so the first one hit wins. */
    private fun hitTest(event: MotionEvent): InteractItem? {
        val rect = Rect()
        return itemStore.itemList.firstOrNull {
            val view = it.view?.view ?: return@firstOrNull false
            view.getHitRect(rect)
            rect.contains(event.x.toInt(), event.y.toInt())
        }
    }
}
