/*
 * RecyclerView adapter for a mix's video list that inflates one item layout per video and builds a
 * MixListViewHolder for it. Once a preloader is set, every view holder attached to the window is
 * passed to it. Click handling for an item goes to the AwemeClickListener given to the holder; the
 * item view's own listener only reports clicks.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import android.app.Activity
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.jedi.arch.ext.list.differ.e
import com.bytedance.jedi.arch.f
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.arch.JediBaseSingleTypeAdapter
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.mix.util.PreloaderAware
import com.ss.android.ugc.aweme.mix.util.ViewHolderPreloader

/**
 * 作品
 */
class MixVideoListAdapter constructor(
    val lifecycleOwner: LifecycleOwner,
     val onItemClickListener: AwemeClickListener,
    val listDiffer: e.b? = null
) : JediBaseSingleTypeAdapter<Aweme>(lifecycleOwner, AwemeDiff(), listDiffer), PreloaderAware {

    /**
     * Stays null until setPreloader is called; attaches before then trigger no preloading.
     */
    private var preloader: ViewHolderPreloader? = null

    init {
        delegate.setEnabled(false)
    }

    companion object {
        /**
         * Follows the baseContext chain of ContextWrapper objects until it finds an Activity. It
         * returns null if the view is null or the chain ends in a context that is neither.
         */
        fun getActivity(view: View?): Activity? {
            var context = view?.context
            while (context != null) {
                if (context is Activity) {
                    return context
                } else if (context is ContextWrapper) {
                    context = context.baseContext
                } else {
                    return null
                }
            }
            return null
        }
    }

    internal object ClickTrackingListener : View.OnClickListener {

        override fun onClick(v: View?) {
            // Only reports the click; the item view has no own click action.
            ClickAgent.onClick(v)
        }
    }

    /**
     * Inflation uses the parent's context and attachToRoot false, so RecyclerView adds the view
     * itself.
     */
    override fun createViewHolder(parent: ViewGroup): JediViewHolder<out f, Aweme> {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.mix_layout_item_profile_home_list, parent, false)
        view.setOnClickListener(ClickTrackingListener)
        return MixListViewHolder(view, onItemClickListener)
    }

    override fun setPreloader(preloader: ViewHolderPreloader) {
        this.preloader = preloader
    }

    /**
     * The super call runs first, then the holder goes to the preloader.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        preloader?.preload(holder)
    }

}
