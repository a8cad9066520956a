/*
 * Renders a search result card for a trending topic: a title line, a formatted heat value, an
 * optional rank icon and an embedded card driven by a HotSpotCardPresenter. bind fills these
 * views. When the item came from a minified simple-JSON response, bind also chains a
 * SearchResultContinuation onto the pending full-response task. That continuation finds the
 * matching item in the full response and, if its awemes are completed versions of the shown ones,
 * posts a BindCardRunnable that rebinds the presenter on the UI thread. Clicks and reportEvent
 * send analytics tagged with searchResultId, which bind sets.
 */
package com.ss.android.ugc.aweme.discover.alading.wrapper

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import bolts.Continuation
import bolts.Task
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.abmock.ABTestManager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.AnalyticsMonitor
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.alading.HotSpotCardPresenter
import com.ss.android.ugc.aweme.discover.alading.SearchAladingCardViewHolder
import com.ss.android.ugc.aweme.discover.alading.SearchSpot
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedResponse
import com.ss.android.ugc.aweme.discover.mixfeed.ui.HotSpotEmphaSizeStyle
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.utils.HotSpotIconHelper
import com.ss.android.ugc.aweme.i18n.NumberFormatter
import com.ss.android.ugc.aweme.search.performance.LayoutInflaterProvider
import org.json.JSONObject

class SearchHotSpotCardViewHolder(itemView: View) : AbsSearchViewHolder(itemView) {
    private val cardContainer: ViewGroup = itemView.findViewById(R.id.search_aweme_card_container)
    private val contentText: TextView = itemView.findViewById(R.id.tv_content)
    private val hotValueText: TextView = itemView.findViewById(R.id.tv_hot_value)
    private val iconView: ImageView = itemView.findViewById(R.id.icon)

    private var cardPresenter: HotSpotCardPresenter? = null
    /**
     * Stays empty until bind runs. It is later compared against items in the full response and
     * sent with every analytics event.
     */
    private var searchResultId: String = ""

    init {
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickAgent.onClick(v)
                // Before the first bind there is no presenter, so only the click event is
                // reported.
                cardPresenter?.onCardClick()
                reportEvent("search_result_click")
            }
        })
    }

    fun bind(searchMixFeed: SearchMixFeedItem) {
        // Items without hotspotInfo leave all views holding their previous binding.
        val hotSpotInfo = searchMixFeed.hotspotInfo ?: return
        if (searchMixFeed.isSimpleJson) {
            // Marking every aweme incomplete lets isHotspotItemsEqual later accept only completed
            // replacements for these exact entries.
            clearHotSpotItemCompleteState(hotSpotInfo.hotspotItems)
        }
        searchResultId = hotSpotInfo.hotspot?.searchResultId ?: ""
        contentText.text = itemView.context.getString(R.string.search_hot_spot_tip, hotSpotInfo.hotspot?.title)
        // A missing hot value is formatted as 0, followed by a fixed suffix.
        hotValueText.text = "${NumberFormatter.format(hotSpotInfo.hotspot?.hotValue ?: 0L)}热度"

        // The presenter is built once per holder and reused on later binds. The container is
        // emptied first so it only ever holds this one card view.
        if (cardPresenter == null) {
            cardContainer.removeAllViews()
            cardPresenter = HotSpotCardPresenter(SearchAladingCardViewHolder(
                    LayoutInflaterProvider.inflate(itemView as ViewGroup, R.layout.layout_search_alading_card)))
            cardPresenter!!.bindHotSpot(hotSpotInfo, searchMixFeed.adData, getMobParams())
            cardContainer.addView(cardPresenter!!.viewHolder.itemView)
        } else {
            cardPresenter?.bindHotSpot(hotSpotInfo, searchMixFeed.adData, getMobParams())
        }
        // The holder is recycled across positions, so rank is refreshed on every bind.
        cardPresenter?.rank = adapterPosition

        val enableStyle = ABTestManager.getInstance().getIntValue(HotSpotEmphaSizeStyle::class.java, true,
                "hot_spot_emphasize_style", 31744, 0)
        var bindIcon = false

        // A null rank, or one outside 1..10, shows no icon. For example, rank 3 selects index 2 of
        // the rank icon array.
        if (enableStyle != 0 && hotSpotInfo.hotspot?.rank in 1..10) {
            bindIcon = true
            hotSpotInfo.hotspot?.let {
                iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), HotSpotIconHelper.getRankIcons()[it.rank - 1]))
                val params = contentText.layoutParams as ViewGroup.MarginLayoutParams
                params.leftMargin = UIUtils.dip2Px(getContext(), 6f).toInt()
            }
        }
        // The margin is reset on every bind because a recycled holder may still carry the 6dp icon
        // margin.
        if (!bindIcon) {
            val params = contentText.layoutParams as ViewGroup.MarginLayoutParams
            params.leftMargin = UIUtils.dip2Px(getContext(), 8f).toInt()
        }

        if (searchMixFeed.isSimpleJson) {
            // Matching in the continuation uses the holder's searchResultId at completion time. If
            // the holder has since been bound to another topic, the response item will not match.
            searchMixFeed.responseTask?.continueWith(SearchResultContinuation(this, searchMixFeed))
        }
    }

    private fun clearHotSpotItemCompleteState(items: List<Aweme>?) {
        items?.let {
            for (index in 0 until it.size) {
                it[index].isCompleted = false
            }
        }
    }

    /**
     * Once the full response arrives, rebinds the card with the matching item if its
     * awemes are the completed versions of the ones currently shown.
     */
    class SearchResultContinuation(private val holder: SearchHotSpotCardViewHolder,
                                   private val searchMixFeedItem: SearchMixFeedItem)
        : Continuation<SearchMixFeedResponse, Unit> {

        /**
         * success becomes true only when a matching item is found and its awemes pass
         * isHotspotItemsEqual. The outcome is logged whether or not the task succeeded. The loop
         * stops at the first item with the same feed type and searchResultId.
         */
        override fun then(task: Task<SearchMixFeedResponse>?) {
            var success = false
            task?.let {
                if (it.isCompleted && !it.isFaulted && !it.isCancelled) {
                    val result = it.result
                    for (item in result.items) {
                        if (item.feedType == searchMixFeedItem.feedType
                                && holder.searchResultId == item.hotspotInfo?.hotspot?.searchResultId) {
                            // With no presenter there is nothing to rebind, so the search ends and
                            // a failure is logged.
                            if (holder.cardPresenter == null) {
                                break
                            }
                            if (isHotspotItemsEqual(searchMixFeedItem.hotspotInfo?.hotspotItems, item.hotspotInfo?.hotspotItems)) {
                                success = true
                                // Posting to the item view makes the rebind run on the UI thread,
                                // whichever thread the task continuation ran on.
                                holder.itemView.post(BindCardRunnable(holder, item))
                            }
                            break
                        }
                    }
                }
            }

            val jsonObj = JSONObject()
            jsonObj.put("is_success", success)
            AnalyticsMonitor.log("search_json_minify_monitor", jsonObj)
        }

        /**
         * Returns true only when both lists are non-null and equal in size, and each pair shares
         * an aid with the old entry incomplete and the new one completed. Two empty lists count as
         * equal. For example, with sizes 3 and 3, an incomplete second new entry gives false.
         */
        private fun isHotspotItemsEqual(oldItems: List<Aweme>?,
                                        newItems: List<Aweme>?): Boolean {
            return if (oldItems != null && newItems != null
                    && oldItems.size == newItems.size) {
                var same = true
                for (index in 0 until oldItems.size) {
                    val old = oldItems[index]
                    val new = newItems[index]
                    if (old.isCompleted || !new.isCompleted || old.aid != new.aid) {
                        same = false
                        break
                    }
                }
                same
            } else {
                false
            }
        }
    }

    class BindCardRunnable(private val holder: SearchHotSpotCardViewHolder,
                           private val searchMixFeedItem: SearchMixFeedItem) : Runnable {
        override fun run() {
            // A full-response item without hotspotInfo is skipped, leaving the current card as it
            // is.
            val hotSpotInfo: SearchSpot = searchMixFeedItem.hotspotInfo ?: return
            holder.cardPresenter?.bindHotSpot(hotSpotInfo,
                    searchMixFeedItem.adData, holder.getMobParams())
        }
    }

    /**
     * Only the show and click event names are handled; any other name sends nothing. If the
     * parameter map is null, the puts are skipped and the null map is still passed to the send
     * call.
     */
    fun reportEvent(eventName: String) {
        if (TextUtils.equals(eventName, "search_result_show")) {
            val map = getShowEventParams()
            map?.put("token_type", "trending_topic")
            map?.put("search_result_id", searchResultId)
            sendShowEvent(map)
        } else if (TextUtils.equals(eventName, "search_result_click")) {
            val map = getClickEventParams()
            map?.put("token_type", "trending_topic")
            map?.put("aladdin_button_type", "click_info")
            map?.put("aladdin_words", contentText.text.toString())
            map?.put("search_result_id", searchResultId)
            sendClickEvent(map)
        }
    }
}
