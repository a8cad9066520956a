package com.ss.android.ugc.aweme.ad.indicationlink

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

object AdIndicationLinkApi {
    interface RealApi {
        /** The ad gives whole URLs for its tracking data. */
        @GET
        fun getTrackData(@Url url: String): Call<IndicationLinkTrackDataResponse>
    }
}
