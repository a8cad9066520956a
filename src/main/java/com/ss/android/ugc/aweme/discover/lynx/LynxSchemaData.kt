/*
 * Gson model for the data object; lynx holds the card schema list.
 */
package com.ss.android.ugc.aweme.discover.lynx

import com.google.gson.annotations.SerializedName

class LynxSchemaData {
        @SerializedName("lynx")
        @JvmField
        var lynx: List<LynxSchema>? = null
}
