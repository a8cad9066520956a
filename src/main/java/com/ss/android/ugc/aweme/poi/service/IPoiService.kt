package com.ss.android.ugc.aweme.poi.service

/** The POI module's service for other modules. */
interface IPoiService {
    /** Whether videos show their POI stickers. */
    fun isSupportPoiStickers(): Boolean
}
