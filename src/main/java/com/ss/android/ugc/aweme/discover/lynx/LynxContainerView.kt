/*
 * Wraps one Bullet container view in a FrameLayout and keeps it as child zero so the getter can
 * find it. Resetting or replacing releases the current Bullet view before clearing the children. A
 * fresh view is wired to the search handler's core provider. When the context is a
 * lifecycle-owning Activity, it is also tied to that activity's lifecycle.
 */
package com.ss.android.ugc.aweme.discover.lynx

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.bytedance.ies.bullet.ui.common.BulletActivityWrapper
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import com.ss.android.ugc.aweme.discover.SearchHandlerImpl
import com.ss.android.ugc.aweme.search.ISearchHandler

class LynxContainerView(
        context: Context,
        val inScrollableLayout: Boolean = false,
) : FrameLayout(context) {

    init {
        addView(createBulletContainerView(context))
        // One-pixel spacer so the container keeps a size inside scrolling parents
        if (inScrollableLayout) addView(View(context), LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    fun resetContainer() {
        bulletContainerView?.release()
        removeAllViews()
        addView(createBulletContainerView(context))
    }

    fun replaceBulletView(bulletView: BulletContainerView) {
        bulletContainerView?.release()
        removeAllViews()
        addView(bulletView)
    }

    val bulletContainerView: BulletContainerView?
        get() {
            // The as? cast yields null when child zero is not a BulletContainerView.
            if (childCount > 0) return getChildAt(0) as? BulletContainerView
            return null
        }

    companion object {

        fun createBulletContainerView(context: Context): BulletContainerView {
            return BulletContainerView(context).also { view ->
                view.bindCoreProvider((SearchHandlerImpl.createISearchHandlerbyMonsterPlugin(false) as ISearchHandler)
                        .getBulletCoreProvider())
                // The wrapper is bound only when the context is both an Activity and a
                // LifecycleOwner; otherwise no activity wrapper is set.
                if (context is Activity && context is LifecycleOwner) {
                    val activityWrapper = BulletActivityWrapper(context).also { it.bindLifecycleOwner(context) }
                    view.setActivityWrapper(activityWrapper)
                }
            }
        }
    }
}
