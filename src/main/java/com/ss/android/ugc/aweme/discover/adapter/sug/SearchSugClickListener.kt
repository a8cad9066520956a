/*
 * Handles a tap on the completion control of a normal suggestion row. It reads the entity,
 * position and mob helper from the view holder when the tap happens. If a helper is present, it
 * first posts a "complete" event with the tab name, then posts SugClickEvent, and last posts a
 * completion event tagged "normal_sug". A missing entity, or a PatchProxy check run on the
 * holder's behalf, ends the tap before any event is posted.
 */
package com.ss.android.ugc.aweme.discover.adapter.sug

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.event.SugClickEvent
import com.ss.android.ugc.aweme.discover.mob.builder.SugCompleteMobBuilder
import com.ss.android.ugc.aweme.discover.mob.builder.SugCompletionMobEvent
import com.ss.android.ugc.aweme.discover.mob.SugMobUtils
import com.ss.android.ugc.aweme.discover.mob.helpers.SearchSugMobHelper
import com.ss.android.ugc.aweme.discover.ui.SearchTabList
import com.ss.android.ugc.aweme.utils.EventBus2

class SearchSugClickListener(private val viewHolder: SearchSugViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, patchRedirect, false, 83585).isSupported) {
            return
        }
        ClickAgent.onClick(view)
        // The entity is read at click time. If the holder was never bound, it is null and the tap
        // stops after ClickAgent.
        val sugEntity = viewHolder.sugEntity
        if (PatchProxy.proxy(arrayOf(view), viewHolder, SearchSugViewHolder.patchRedirect, false, 83591).isSupported
                || sugEntity == null) {
            return
        }
        val position = viewHolder.position
        val mobHelper = viewHolder.mobHelper
        // A null helper skips only the "complete" event. The SugClickEvent and the completion
        // event are still posted.
        if (mobHelper != null) {
            if (!PatchProxy.proxy(arrayOf("sug", position, "complete", sugEntity), mobHelper, SearchSugMobHelper.patchRedirect, false, 88031).isSupported) {
                val builder = SugCompleteMobBuilder().setEnterFrom(mobHelper.enterFrom).setEnterMethod("sug")
                // Falls back to the current tab when the helper has no tab provider
                val tabIndex = mobHelper.tabIndexGetter?.invoke() ?: SearchTabList.currentIndex
                val completeBuilder = builder.setTabName(SugMobUtils.getTabName(tabIndex)).setSearchPosition("sug")
                // actionType is assigned as a property because it is not part of the setter chain.
                completeBuilder.actionType = "complete"
                completeBuilder.setKeyword(mobHelper.keyword).setContent(sugEntity.content).setWordId(sugEntity.word.id)
                        .setRank(position).post()
            }
        }
        EventBus2.post(SugClickEvent(sugEntity.content))
        // This PatchProxy check can skip only the completion event. The SugClickEvent above has
        // already been posted.
        if (!PatchProxy.proxy(arrayOf(position, sugEntity), viewHolder, SearchSugViewHolder.patchRedirect, false, 83593).isSupported) {
            SugCompletionMobEvent().setWord(sugEntity.word).setSource("sug").setRank(position)
                    .setContent(sugEntity.content).setSugType("normal_sug").setExtraParam(sugEntity.extraParam).post()
        }
    }

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
