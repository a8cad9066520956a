package com.bytedance.ies.bullet.ui.common

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** The Activity that hosts Bullet views; the views it holds are released when it is destroyed. */
class BulletActivityWrapper(val activity: Activity) : DefaultLifecycleObserver {
    private val views = mutableListOf<BulletContainerView>()

    fun bindLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    fun register(view: BulletContainerView) {
        if (view !in views) views.add(view)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        views.toList().forEach { it.release() }
        views.clear()
    }
}
