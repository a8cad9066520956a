package com.ss.android.ugc.aweme.ad.indicationlink

/** Holds the tracking data that the link's tracking state follows, frame box by frame box. */
class AdIndicationController {
    var trackData: IndicationLinkTrackDataResponse? = null

    val boxes
        get() = trackData?.data
}
