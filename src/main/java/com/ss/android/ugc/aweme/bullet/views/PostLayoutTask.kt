package com.ss.android.ugc.aweme.bullet.views

import android.view.View
import android.view.ViewGroup

/** Once the panel's window is laid out, it fills the screen with the panel's page. */
class PostLayoutTask(private val decorView: View, private val dialog: BulletUIContainerDialog) : Runnable {
    override fun run() {
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        decorView.requestLayout()
    }
}
