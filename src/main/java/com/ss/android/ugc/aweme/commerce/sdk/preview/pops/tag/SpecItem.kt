/*
 * Gson-mapped tag record read from snake_case JSON keys; any key missing from the JSON leaves the
 * empty-string or zero default in place.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.pops.tag

import com.google.gson.annotations.SerializedName

class SpecItem {
    @SerializedName("tag_id")
    var tagId: String = "";
    @SerializedName("count")
    var count: Int = 0;
    @SerializedName("tag_name")
    var tagName: String = "";
    @SerializedName("tag_url")
    var tagUrl: String = "";
}
