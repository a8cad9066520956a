/*
 * Adapter delegate for two kinds of mix-feed cards: live cards and search ads. Items of feed type
 * 29 map to view type 102 and get a live holder, and view type 256 gets an ad holder from the
 * commercial ad service; getItemViewType itself yields only 102 or -1 unless patched. Live holders
 * enter a LinkedHashSet on attach and leave it on recycle, and onStart and onRelease fan out to
 * every holder in that set. setIndexListener should be called before holders are created, since
 * the listener's current value is passed in. setFragmentProvider must be called before any
 * visibility query.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.bytedance.ies.uikit.base.AbsFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize_ad_api.service.ICommercializeAdService
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder
import com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl
import com.ss.android.ugc.aweme.commercialize.search.SearchAdViewHolderParams
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.MixFeedAttachListener
import com.ss.android.ugc.aweme.discover.mixfeed.FeedItem
import com.ss.android.ugc.aweme.specialtopic.live.VirusTabLiveViewHolder
import android.text.TextUtils
import java.util.HashMap
import java.util.LinkedHashSet

class SearchMixFeedDelegate : MixFeedViewAdapter {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        // Patch redirect of the holder visibility provider below
        @JvmField
        var listenerPatchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Captured by each live holder when it is created; a later set does not reach holders already
     * built.
     */
    @JvmField
    var listener: MixFeedIndexListener? = null
    @JvmField
    var host: MixFeedFragmentProvider? = null
    @JvmField
    internal var itemListener: MixFeedItemListener? = null

    /**
     * Recycling is the only place a holder leaves liveHolders; a detached holder stays tracked for
     * onStart and onRelease.
     */
    override fun onViewRecycled(view: RecyclerView.ViewHolder) {
        val audienceControlInfo = PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 86788)
        if (!audienceControlInfo.isSupported && view is VirusTabLiveViewHolder) {
            liveHolders.remove(view)
        }
    }

    override fun onViewDetached(view: RecyclerView.ViewHolder) {
        val audienceControlInfo = PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 86784)
        // Only holders that implement MixFeedAttachListener are notified; set membership does not
        // change.
        if (!audienceControlInfo.isSupported && view is MixFeedAttachListener) {
            view.onDetached()
        }
    }

    override fun getItemViewType(item: FeedItem): Int {
        val audienceControlInfo = PatchProxy.proxy(arrayOf<Any?>(item), this, patchRedirect, false, 86783)
        return if (audienceControlInfo.isSupported) {
            audienceControlInfo.result as Int
        } else {
            // For example, feedType 29 gives 102; any other feed type gives -1, which
            // onBindViewHolder treats as nothing to bind.
            if (item.feedType == 29) 102 else -1
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        val audienceControlInfo = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, patchRedirect, false, 86782)
        return if (audienceControlInfo.isSupported) {
            audienceControlInfo.result as RecyclerView.ViewHolder?
        } else if (viewType != 102) {
            // Any type other than 102 and 256 yields null.
            if (viewType != 256) {
                null
            } else {
                val params =
                    SearchAdViewHolderParams()
                // The ad holder is built with the application context rather than the parent's
                // context.
                params.parent = parent
                (CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(
                    false
                ) as ICommercializeAdService).getViewHolder(AppContextManager.INSTANCE.getApplicationContext(), params)
            }
        } else {
            // Each live holder shares this delegate's callback and visibility provider and gets
            // fixed extra log params.
            VirusTabLiveViewHolder.create(
                parent,
                listener,
                holderCallback,
                holderListener,
                HashMap<String, String>().apply {
                    put("enter_from_merge", "general_search")
                    put("enter_method", "covid19")
                }
            )
        }
    }

    override fun onRelease() {
        val audienceControlInfo = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 86785)
        // Releases holders in first-attach order; the set is not cleared, so released holders stay
        // tracked until they are recycled.
        if (!audienceControlInfo.isSupported && !CollectionUtils.isEmpty(liveHolders)) {
            for (holder in liveHolders) {
                holder.release()
            }
        }
    }

    /**
     * Linked set: a re-attached holder is not added twice, and iteration follows first insertion.
     */
    private val liveHolders: MutableSet<VirusTabLiveViewHolder> =
        LinkedHashSet()

    /**
     * One callback instance, holding this delegate, is shared by every live holder.
     */
    private val holderCallback: VirusTabLiveViewHolder.Callback = MixFeedLiveHolderCallback(
        this
    )

    /**
     * Each query here throws NullPointerException if setFragmentProvider has not been called. A missing
     * fragment counts as not visible, and a fragment that is not an AbsFragment counts as
     * inactive.
     */
    private val holderListener: VirusTabLiveViewHolder.VisibilityProvider = object : VirusTabLiveViewHolder.VisibilityProvider {
        override fun isVisibleToUser(): Boolean {
            val audienceControlInfo = PatchProxy.proxy(arrayOfNulls<Any>(0), this, listenerPatchRedirect, false, 86781)
            if (audienceControlInfo.isSupported) {
                return audienceControlInfo.result as Boolean
            }
            val fragment = host!!.getFragment()
            return fragment != null && fragment.userVisibleHint
        }

        override fun isActive(): Boolean {
            val audienceControlInfo = PatchProxy.proxy(arrayOfNulls<Any>(0), this, listenerPatchRedirect, false, 86780)
            if (audienceControlInfo.isSupported) {
                return audienceControlInfo.result as Boolean
            }
            val fragment = host!!.getFragment()
            return if (fragment !is AbsFragment) {
                false
            } else {
                fragment.isActive
            }
        }

        // Answers from the same fragment state as isActive.
        override fun isHostActive(): Boolean {
            val audienceControlInfo = PatchProxy.proxy(arrayOfNulls<Any>(0), this, listenerPatchRedirect, false, 86779)
            if (audienceControlInfo.isSupported) {
                return audienceControlInfo.result as Boolean
            }
            val fragment = host!!.getFragment()
            return if (fragment !is AbsFragment) {
                false
            } else {
                fragment.isActive
            }
        }
    }

    override fun setItemListener(itemListener: MixFeedItemListener) {
        this.itemListener = itemListener
    }

    override fun setIndexListener(mixFeedIndexListener: MixFeedIndexListener) {
        this.listener = mixFeedIndexListener
    }

    override fun setFragmentProvider(mixFeedFragmentProvider: MixFeedFragmentProvider) {
        this.host = mixFeedFragmentProvider
    }

    override fun onStart() {
        val audienceControlInfo = PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 86787)
        // Starts each tracked holder; an empty set does nothing.
        if (!audienceControlInfo.isSupported && !CollectionUtils.isEmpty(liveHolders)) {
            for (holder in liveHolders) {
                holder.start()
            }
        }
    }

    override fun onViewAttached(view: RecyclerView.ViewHolder) {
        val audienceControlInfo = PatchProxy.proxy(arrayOf<Any?>(view), this, patchRedirect, false, 86790)
        if (!audienceControlInfo.isSupported && view is VirusTabLiveViewHolder) {
            // The show event is logged on every attach, so a holder scrolled away and back logs
            // again, even though the set ignores the duplicate add.
            liveHolders.add(view)
            view.logEvent("search_result_show", "")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val audienceControlInfo =
            PatchProxy.proxy(arrayOf<Any?>(holder, item), this, patchRedirect, false, 86786)
        if (!audienceControlInfo.isSupported) {
            // The item must be a FeedItem, or this cast throws ClassCastException.
            val feedItem = item as FeedItem
            // The type is recomputed from the item rather than read from the holder.
            val viewType = getItemViewType(feedItem)
            if (viewType == -1) {
                return
            }
            // 102 is the live card, 256 the search ad
            if (viewType == 102) {
                // Without mix-feed info, the live holder is left unbound.
                feedItem.getMixFeedInfo()?.let { mixFeedInfo ->
                    (holder as VirusTabLiveViewHolder).apply {
                        bind(mixFeedInfo.getData())
                        val gradientColorTop = mixFeedInfo.getTopColor()
                        val gradientColorBottom = mixFeedInfo.getBottomColor()
                        val audience = PatchProxy.proxy(arrayOf<Any?>(gradientColorTop, gradientColorBottom), this, VirusTabLiveViewHolder.patchRedirect, false, 184372)
                        // The gradient is applied only when there is a top color; an empty bottom
                        // color becomes fully transparent.
                        if (!audience.isSupported && !TextUtils.isEmpty(gradientColorTop)) {
                            var newBottom = gradientColorBottom
                            try {
                                if (TextUtils.isEmpty(gradientColorBottom)) {
                                    newBottom = "#00000000"
                                }
                                var drawable: Drawable? = null
                                getContext()?.resources?.let {
                                    // mutate gives this view its own drawable state, so setting
                                    // colors does not change other users of the same resource.
                                    drawable = it.getDrawable(R.drawable.bg_search_live_card_gradient)?.mutate()
                                }
                                // Color.parseColor throws IllegalArgumentException on a string it
                                // cannot parse; the catch below then leaves the background as it
                                // was.
                                if (drawable != null && drawable is GradientDrawable) {
                                    (drawable as GradientDrawable).setColors(
                                        intArrayOf(Color.parseColor(gradientColorTop), Color.parseColor(newBottom))
                                    )
                                }
                                // Without a context the drawable stays null, and the background is
                                // cleared.
                                itemView.background = drawable
                            } catch (e: Exception) {
                            }
                        }
                        val label = mixFeedInfo.getLabel()
                        val labelAudience = PatchProxy.proxy(arrayOf<Any?>(label), this, VirusTabLiveViewHolder.patchRedirect, false, 184376)
                        if (!labelAudience.isSupported) {
                            // label is assigned only when no patch handles the call.
                            this.label = label
                        }
                    }
                }
            } else if (viewType != 256) {
                return
            }
            val map = SearchAdViewHolderParams()
            // as? skips holders that are not an IAdViewHolder; generic erasure means the type
            // argument is not checked.
            map.adItem = feedItem.getAdItem()
            (holder as? IAdViewHolder<SearchAdViewHolderParams>)?.let { iAdViewHolder ->
                iAdViewHolder.bind(AppContextManager.INSTANCE.getApplicationContext(), map)
            }
        }
    }
}
