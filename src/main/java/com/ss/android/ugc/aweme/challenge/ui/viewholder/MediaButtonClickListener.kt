/*
 * Opens the scheme behind a media card's button, then logs an event that depends on the kind of
 * button tapped.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.MediaSourceButtonStruct

internal class MediaButtonClickListener(
    private val holder: ChallengeMediaCardViewHolder,
    private val buttonStruct: MediaSourceButtonStruct
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 61471).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        val schemaHelper = holder.schemaHelper
        val aid = buttonStruct.aid
        val buttonType = buttonStruct.buttonType
        // The schema helper's latest schema for this aid and button type wins. The struct's own
        // schema is used only when that one is empty, and if that is null the click ends with no
        // navigation and no event.
        var schema = schemaHelper.getLastedSchema(aid, buttonType)
        if (schema.isEmpty()) {
            schema = buttonStruct.schema
        }
        schema ?: return
        holder.openSchema(buttonStruct.aid, buttonStruct.buttonType, schema)
        // Buy buttons log click_media_ticket; every other button logs click_play_media with an
        // extra true argument.
        if (buttonStruct.isBuy) {
            holder.trackEvent("click_media_ticket")
        } else {
            holder.trackEvent("click_play_media", true)
        }
    }
}
