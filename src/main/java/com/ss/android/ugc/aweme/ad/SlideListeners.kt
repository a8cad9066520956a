/*
 * Two animator update listeners slide a view by laying it out again on every frame. The animated
 * Int is an offset added to a fixed origin given at construction: on the Y axis for SlideYListener
 * and on the X axis for SlideXListener. The view's current width and height are read each frame,
 * so it moves without resizing.
 */
package com.ss.android.ugc.aweme.ad

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SlideYListener : android.animation.ValueAnimator.AnimatorUpdateListener{
    private lateinit var targetView: android.view.View
    private var left: Int = 0
    private var top: Int = 0
    constructor(targetView: android.view.View,left: Int,top: Int) {
        this.targetView = targetView
        this.left = left
        this.top = top
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(animation)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51768)
        if (proxyResult.isSupported) {
            return
        }
        // The animator must produce Int values, as ValueAnimator.ofInt does; any other value type
        // makes this cast throw.
        val value = animation.animatedValue as Int
        val width = targetView.width
        val height = targetView.height
        // Example: left 10, top 20, value 30 and a 100 by 50 view give bounds 10, 50, 110, 100.
        targetView.layout(left,top+value,left+width,top+value+height)
    }
}

class SlideXListener : android.animation.ValueAnimator.AnimatorUpdateListener{
    private lateinit var targetView: android.view.View
    private var left: Int = 0
    private var top: Int = 0
    constructor(targetView: android.view.View,left: Int,top: Int) {
        this.targetView = targetView
        this.left = left
        this.top = top
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationUpdate(animation: android.animation.ValueAnimator) {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>(animation)
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51767)
        if (proxyResult.isSupported) {
            return
        }
        val value = animation.animatedValue as Int
        val width = targetView.width
        val height = targetView.height
        // Example: left 10, top 20, value 30 and a 100 by 50 view give bounds 40, 20, 140, 70.
        targetView.layout(left+value,top,left+value+width,top+height)
    }
}
