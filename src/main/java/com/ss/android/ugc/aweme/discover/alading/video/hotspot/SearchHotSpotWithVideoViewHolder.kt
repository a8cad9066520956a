/*
 * Shows a trending-topic search result whose embedded video card is built only on the first read
 * of childHolder. Building the card clears the container, inflates the hot-spot card layout into a
 * HotSpotCardPresenter, adds it and makes it the listener. It also binds player events to this
 * holder. A row tap opens the hot spot through the card and then reports a click event. sendEvent
 * tags show and click events with the topic token type and searchResultId.
 */
package com.ss.android.ugc.aweme.discover.alading.video.hotspot

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.alading.SearchAladingCardViewHolder
import com.ss.android.ugc.aweme.discover.alading.video.SearchMultiVideoViewHolder
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import com.ss.android.ugc.aweme.search.performance.LayoutInflaterProvider

class SearchHotSpotWithVideoViewHolder(itemView: View,
                                       containerStatusProvider: ContainerStatusProvider,
                                       mScrollStateManager: ScrollStateManager,
                                       mPlayVideoObserver: PlayVideoObserver) : SearchMultiVideoViewHolder(
        itemView, containerStatusProvider,mScrollStateManager) {

    val container: ViewGroup = itemView.findViewById(R.id.search_aweme_card_container)
    // builds the embedded video card and puts it into the container
    private val childHolderLazy = lazy {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 84141)
        if (result.isSupported) {
            return@lazy result.result as HotSpotCardPresenter
        }
        // The lazy block runs at most once per holder, so clearing first leaves the container
        // holding only this card.
        container.removeAllViews()
        val p = HotSpotCardPresenter(
                SearchAladingCardViewHolder(LayoutInflaterProvider.inflate(itemView as ViewGroup, R.layout.search_hot_spot_video_card)),
                containerStatusProvider, mPlayVideoObserver)
        container.addView(p.itemView)
        listener = p
        p.bindPlayerEvent(this)
        p
    }
    val titleView: TextView = itemView.findViewById(R.id.tv_content)
    val hotValueView: TextView = itemView.findViewById(R.id.tv_hot_value)
    val iconView: ImageView = itemView.findViewById(R.id.icon)
    val childHolder: HotSpotCardPresenter
        get() {
            // When a patch supports the call, its result replaces the lazy value. Otherwise the
            // first read builds the card.
            val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 84145)
            if (result.isSupported) {
                return result.result as HotSpotCardPresenter
            }
            return childHolderLazy.value
        }

    init {
        itemView.setOnClickListener {
            if (PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 84139).isSupported) {
                return@setOnClickListener
            }
            com.bytedance.apm.agent.v2.instrumentation.ClickAgent.onClick(it)
            // Reading childHolder here builds the card if nothing has read it yet.
            childHolder.openHotSpotDefault()
            this
                    .sendEvent("search_result_click")
        }
    }

    /**
     * Starts empty until set from outside and is copied into both the show and the click params.
     */
    var searchResultId = ""

    fun sendEvent(eventName: String) {
        if (PatchProxy.proxy(arrayOf(eventName), this, patchRedirect, false, 84143).isSupported) {
            return
        }
        // Event names other than the two handled here are ignored.
        if (TextUtils.equals(eventName, "search_result_show")) {
            val map = getShowEventParams()
            // When the base params are null, the extra keys are skipped, but the null map is still
            // passed to the send method.
            if (map != null) {
                map["token_type"] = "trending_topic"
                map["search_result_id"] = this.searchResultId
            }
            this.sendShowEvent(map)
        } else if (TextUtils.equals(eventName, "search_result_click")) {
            val mapp = getClickEventParams()
            if (mapp != null) {
                mapp["token_type"] = "trending_topic"
                mapp["aladdin_button_type"] = "click_info"
                // Reads the title view's current text, so the title must be bound before a click
                // is reported.
                mapp["aladdin_words"] = titleView.text.toString()
                mapp["search_result_id"] = this.searchResultId
            }
            this.sendClickEvent(mapp)
        }
    }

    companion object {
        @JvmStatic
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
