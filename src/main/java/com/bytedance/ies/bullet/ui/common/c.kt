package com.bytedance.ies.bullet.ui.common

import android.view.View
import com.bytedance.ies.bullet.ui.common.component.ViewComponentListener

/** A page's view component as its bridges see it: a() adds a listener of its loads. */
interface c {
    fun a(listener: ViewComponentListener<View>)
}
