/*
 * Binds a search card of effects to a lazily built effects view, fills a SearchMobParam with
 * counts and labels taken from the card, and reports an exposure event. bindAladdinData is the
 * entry point: it stores the card info, derives the flag and the event params, binds the effects
 * view, and then posts the exposure report. The nested MoreClickListener reads whatever state
 * bindAladdinData last stored to open the effect list screen and send a click event. Each method
 * is first guarded by the Robust patch proxy.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder
import com.ss.android.ugc.aweme.discover.mixfeed.SearchCardInfo
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem
import com.ss.android.ugc.aweme.discover.mixfeed.SearchSubCard
import com.ss.android.ugc.aweme.discover.mob.SearchMobParam
import com.ss.android.ugc.aweme.discover.ui.SearchEffectPropsListActivity
import com.ss.android.ugc.aweme.discover.ui.SearchTabController

class SearchMixEffectsViewHolder(itemView: View) :
        AbsSearchViewHolder(itemView) {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Built on first access through effectsHolder and given a MoreClickListener bound to this
     * holder; a patched result takes the place of the EffectsView.
     */
    private val lazyEffectsHolder: Lazy<EffectsHolder> = lazy {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 87252)
        if (result.isSupported) {
            return@lazy result.result as EffectsHolder
        }
        EffectsView(itemView, itemView.findViewById<ViewGroup>(R.id.wrapper),
                    MoreClickListener(this)
        )
    }

    var cardInfo: SearchCardInfo? = null
    /**
     * True only when the card's pageType equals "douyin_yingji_v2"; it selects the type label, the
     * album flag and the mode passed to the more screen.
     */
    var isYingjiVersion: Boolean = false
    val eventParams: SearchMobParam = SearchMobParam()

    /**
     * Each read goes through the patch proxy first, so a patch can supply a holder on any access;
     * otherwise the single lazy instance is returned.
     */
    private val effectsHolder: EffectsHolder
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 87253)
            return if (result.isSupported) {
                result.result as EffectsHolder
            } else lazyEffectsHolder.value
        }

    fun bindAladdinData(item: SearchMixFeedItem?) {
        if (PatchProxy.proxy(arrayOf<Any?>(item), this, patchRedirect, false, 87255).isSupported) {
            return
        }
        // A null item leaves the previous card info and event params untouched and sends no
        // exposure.
        item ?: return
        cardInfo = item.cardInfo

        // With null card info this block is skipped, but reportExposure still runs and uses the
        // event params left from the last bind.
        cardInfo?.apply {
            isYingjiVersion = TextUtils.equals("douyin_yingji_v2", pageType)
            val subCard = subCard
            // Token type is "1" when the sub card has any users, else "0"; is_photo carries the
            // item count, so three items give "3".
            eventParams.updateTokenType((if ((subCard?.userList?.size ?: 0) > 0) 1 else 0).toString())
            eventParams.updateIsPhoto((subCard?.itemList?.size ?: 0).toString())
            eventParams.updateType(if (isYingjiVersion) "photo_album_v2" else "photo_tool_v2")
            val listSize = subCard?.itemList?.size ?: 0
            // One item gives the single module name, two or more give the multiple one, and zero
            // or a missing list gives an empty string.
            eventParams.updateModule(
                    when {
                        listSize == 1 -> "general_search_aladdin_single"
                        listSize > 1 -> "general_search_aladdin_multiple"
                        else -> ""
                    }
            )
            eventParams.updateSearchResultId(resultId ?: "")
            eventParams.isAlbum = isYingjiVersion
            // Binding comes after every event param is set, so the effects view receives them
            // complete.
            effectsHolder.bind(this, builder, eventParams)
        }
        reportExposure()
    }

    private fun reportExposure() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 87254).isSupported) {
            return
        }
        // The runnable runs later on the UI thread, so it reads cardInfo and eventParams as they
        // are at that time, not as they were when posted.
        itemView.post(object : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 87251).isSupported) {
                    return
                }
                val param = HashMap<String, Any?>()
                val subCard: SearchSubCard? = cardInfo?.subCard
                param["token_type"] = eventParams.tokenType
                // Without a result id of the card, the first item's id is reported
                param["search_result_id"] = if (!cardInfo?.resultId.isNullOrEmpty()) {
                    cardInfo?.resultId ?: ""
                } else {
                    if (CollectionUtils.isEmpty(subCard?.itemList)) {
                        ""
                    } else {
                        subCard!!.itemList!![0].id()
                    }
                }
                param["is_photo"] = eventParams.isPhoto
                // Albums report the count under album_num and tools under tool_num, so only one of
                // the two keys is set.
                if (eventParams.isAlbum) {
                    param["album_num"] = eventParams.count
                } else {
                    param["tool_num"] = eventParams.count
                }
                sendEvent(param)
            }
        })
    }

    /**
     * Keeps a strong reference to the view holder and reads its current card state on each click.
     */
    class MoreClickListener(val holder: SearchMixEffectsViewHolder) : SearchTabController.ItemMoreListener {

        companion object {
            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onMoreClick() {
            if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 87250).isSupported) {
                return
            }
            SearchEffectPropsListActivity.launch(
                    holder.context,
                    holder.isYingjiVersion,
                    holder.builder.searchKeyword,
                    holder.cardInfo?.pageType ?: ""
            )
            // The click event takes its result id only from the card, with no fallback to the
            // first item as the exposure report has.
            val params = HashMap<String, Any?>()
            params["token_type"] = holder.eventParams.tokenType
            params["aladdin_button_type"] = "click_more_button"
            params["search_result_id"] = holder.cardInfo?.resultId ?: ""
            holder.sendClickEvent(params)
        }
    }

}
