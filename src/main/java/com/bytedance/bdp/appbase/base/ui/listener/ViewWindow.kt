package com.bytedance.bdp.appbase.base.ui.listener

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import java.lang.ref.WeakReference

/**
 * A stack of page layers in one view (its rootView, also its contentView), shown in an activity
 * (ViewWindowActivity) or in a host's container. Layers added before the activity is known are
 * bound to it when it is set.
 */
open class ViewWindow<T : ViewWindowLayer>(val context: Context) {
    val rootView: FrameLayout = FrameLayout(context)
    val contentView: View
        get() = rootView
    val layers = ArrayList<T>()

    var activity: Activity? = null
        set(value) {
            field = value
            if (value != null) {
                layers.forEach { it.attach(value) }
            }
        }

    init {
        UiStatusBarInitializer.viewWindowRefs.add(WeakReference(this))
    }

    fun topLayer(): T? = layers.lastOrNull()

    /** Shows the app's home page as the first layer. */
    fun showHomePage(layer: T, params: Bundle?) {
        addLayer(layer)
    }

    fun addLayer(layer: T) {
        topLayer()?.let { it.onViewPause(layers.size - 1) }
        layers.add(layer)
        layer.root = this
        rootView.addView(layer, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        layer.onCreateView()
        activity?.let { layer.attach(it) }
        layer.show()
    }

    fun removeLayer(layer: ViewWindowLayer) {
        val index = layers.indexOf(layer)
        if (index < 0) {
            return
        }
        layer.onViewPause(index)
        layers.removeAt(index)
        rootView.removeView(layer)
        layer.onDestroyView()
        topLayer()?.let { it.onViewResume(layers.size - 1) }
    }
}
