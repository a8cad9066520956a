package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.gson.JsonParseException
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.StickerViewBuilder
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data.BusinessExtraData
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.position.BaseStickerPresenter
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.position.BusinessStickerPresenter
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.position.GeneralStickerPresenter
import com.ss.android.ugc.aweme.sticker.StickerItem
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct
import com.ss.android.ugc.aweme.utils.GsonProvider
import org.json.JSONException
import org.json.JSONObject

/**
 * A sticker drawn into the video (general, comment, donation or commerce): a tap on its place at
 * the video's time shows its text (the attributes' "text") in a bubble. A commerce sticker is hit
 * only with its id and link (BusinessStickerPresenter).
 */
class BasicStickerView(
    val type: Int,
    context: Context,
    rootView: View,
    stickerStruct: InteractStickerStruct,
    stickerItem: StickerItem?
) : PresentedStickerView(context, rootView, stickerStruct, stickerItem) {
    override val presenter: BaseStickerPresenter = if (type == StickerViewBuilder.TYPE_COMMERCE) {
        val extra = try {
            GsonProvider.getInstance().gson.fromJson(stickerStruct.attr, BusinessExtraData::class.java)
        } catch (e: JsonParseException) {
            null
        }
        BusinessStickerPresenter(context, this, stickerStruct, stickerItem, extra)
    } else {
        GeneralStickerPresenter(context, this, stickerStruct, stickerItem)
    }

    override fun findChildView(index: Int): View? = null

    override fun createContentView(): View? = TextView(context).apply { text = popupText() }

    /** The text of the sticker's bubble. */
    fun popupText(): String {
        val attr = getStickerStruct()?.attr ?: return ""
        return try {
            JSONObject(attr).optString("text")
        } catch (e: JSONException) {
            ""
        }
    }
}
