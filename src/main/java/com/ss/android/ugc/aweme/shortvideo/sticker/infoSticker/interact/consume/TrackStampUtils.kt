package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume

import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct
import com.ss.android.ugc.aweme.sticker.data.NormalTrackTimeStamp
import com.ss.android.ugc.aweme.utils.GsonProvider

/** Reads a sticker's track (its trackList JSON) and picks the stamps of a time of its video. */
object TrackStampUtils {
    /** All the stamps of the sticker's track; null when it has none or it can't be read. */
    @JvmStatic
    fun getTrackStamps(struct: InteractStickerStruct): List<NormalTrackTimeStamp>? {
        val json = struct.trackList
        if (json.isNullOrEmpty()) return null
        return try {
            GsonProvider.getInstance().gson.fromJson<List<NormalTrackTimeStamp>>(
                json, object : TypeToken<List<NormalTrackTimeStamp>>() {}.type)
        } catch (e: JsonParseException) {
            null
        }
    }

    /** The stamps whose span holds the time (ms); an end of 0 or less lasts to the end. */
    @JvmStatic
    fun getNormalTrackStamps(timeMs: Long, struct: InteractStickerStruct): List<NormalTrackTimeStamp>? =
        getTrackStamps(struct)?.filterNotNull()?.filter { timeMs >= it.startTime && (it.endTime <= 0 || timeMs <= it.endTime) }

    /** A commerce sticker follows its track as any other sticker does. */
    @JvmStatic
    fun getBusinessTrackStamps(timeMs: Long, struct: InteractStickerStruct): List<NormalTrackTimeStamp>? =
        getNormalTrackStamps(timeMs, struct)

    /** A POI sticker stays where its track starts, at every time. */
    @JvmStatic
    fun getPoiTrackStamps(struct: InteractStickerStruct): List<NormalTrackTimeStamp>? =
        getPoiTrackStamp(struct)?.let { listOf(it) }

    @JvmStatic
    fun getPoiTrackStamp(struct: InteractStickerStruct): NormalTrackTimeStamp? = getTrackStamps(struct)?.firstOrNull()
}
