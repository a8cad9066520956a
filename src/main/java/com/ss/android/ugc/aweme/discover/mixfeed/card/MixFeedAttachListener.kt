/*
 * Drives a background color animation for one mix-feed item view based on its window attach state.
 * The listener registers itself on the view at construction. bindBackground records the position,
 * creates a BackgroundAnimator gated by visibilityCheck, and pushes a color state that carries the
 * RecyclerView and item view. Attach and detach events reach the animator only while the item is
 * at position 0 and isActive is set. Each entry point first asks PatchProxy and skips its own body
 * when the redirect reports support.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.card

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker
import com.ss.android.ugc.aweme.discover.ui.background.BackgroundAnimator
import com.ss.android.ugc.aweme.discover.ui.background.BackgroundColorState
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

class MixFeedAttachListener(@JvmField val itemView: View) : View.OnAttachStateChangeListener {
    @JvmField
    var title: String? = null
    @JvmField
    var isActive = false
    @JvmField
    var position: Int = -1
    /**
     * Built on first access from the search params tied to the item view, then reused by every
     * later detach.
     */
    private val mobParam: Lazy<SearchParamBuilder> = lazy {
        val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86277)
        if (result.isSupported) {
            result.result as SearchParamBuilder
        } else ImpressionTracker.getSearchParam(itemView)
    }
    private var backgroundAnimator: BackgroundAnimator? = null
    // The background effect only applies to the first item while it is active.
    private val visibilityCheck: () -> Boolean = { position == 0 && isActive }

    init {
        // Registering in init makes attach callbacks start right after construction, but they do
        // nothing until bindBackground creates an animator.
        itemView.addOnAttachStateChangeListener(this)
    }

    fun bindBackground(activity: FragmentActivity, recyclerView: RecyclerView, position: Int) {
        if (PatchProxy.proxy(arrayOf(activity, recyclerView, position), this, changeQuickRedirect, false, 86282).isSupported) {
            return
        }
        // Stored before the animator exists because visibilityCheck reads position at each attach
        // and detach, not at bind time.
        this.position = position
        // Created once per listener, so later binds keep the first activity and only push a new
        // state.
        if (!PatchProxy.proxy(arrayOf(activity), this, changeQuickRedirect, false, 86278).isSupported && backgroundAnimator == null) {
            backgroundAnimator = BackgroundAnimator(activity, visibilityCheck)
        }
        val backgroundAnimator = this.backgroundAnimator
        backgroundAnimator?.let {
            it.updateState(BackgroundColorState("#6B6B6B", 0F, "#161823", recyclerView, itemView, true))
        }

    }

    override fun onViewAttachedToWindow(v: View) {
        if (!PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 86279).isSupported && visibilityCheck()) {
            backgroundAnimator?.onAttachedToWindow()
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (!PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 86280).isSupported && visibilityCheck()) {
            backgroundAnimator?.let {
                val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86281)
                val param = (if (result.isSupported) result.result else mobParam.value) as SearchParamBuilder
                // The flag is true when title differs from the search keyword; title "a" with
                // keyword "b" gives true, and TextUtils.equals treats two nulls as equal, which
                // gives false.
                it.onDetachedFromWindow(!TextUtils.equals(title, param.searchKeyword))
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
