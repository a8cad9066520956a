/*
 * Gson model for one card with schema, bullet_schema and raw_data strings, each left null when its
 * JSON key is absent.
 */
package com.ss.android.ugc.aweme.discover.lynx

import com.google.gson.annotations.SerializedName

class LynxSchema {
        @SerializedName("schema")
        @JvmField
        var schema: String? = null
        @SerializedName("bullet_schema")
        @JvmField
        var bulletSchema: String? = null
        @SerializedName("raw_data")
        @JvmField
        var rawData: String? = null
}
