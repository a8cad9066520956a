package com.ss.android.ugc.aweme.ad.indicationlink

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.feed.model.BoxData

/** The tracking data at one of an ad's track URLs: one box per frame time. */
class IndicationLinkTrackDataResponse(@SerializedName("data") val data: List<BoxData?>? = null)
