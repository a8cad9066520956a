package com.ss.android.ugc.aweme.feed.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An ad's indication link: where its line starts, the URLs of its tracking data and its conversion area. */
class IndicatorData(
    @SerializedName("indicator_start_box") val indicatorStartBox: BoxData? = null,
    @SerializedName("track_url_list") val trackUrlList: List<String?>? = null,
    @SerializedName("conversion_area") val conversionArea: ConversionArea? = null
) : Serializable {
    class ConversionArea(
        @SerializedName("app_data") val appData: AppRawData? = null
    ) : Serializable
}
