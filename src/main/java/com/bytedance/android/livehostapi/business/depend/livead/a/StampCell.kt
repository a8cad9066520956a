/*
 * Gson model for one stamp entry in search and select results, with id, title, icon, subtitle,
 * schema URL and extra text.
 */
package com.bytedance.android.livehostapi.business.depend.livead.a

import com.bytedance.android.live.base.model.ImageModel
import com.google.gson.annotations.SerializedName

class StampCell {
    /**
     * JSON key id maps to stampCellId. All string fields default to empty, and only icon may be
     * null.
     */
    @JvmField
    @SerializedName("id")
    var stampCellId: String = ""

    @JvmField
    @SerializedName("title")
    var title: String = ""

    @JvmField
    @SerializedName("icon")
    var icon: ImageModel? = null

    @JvmField
    @SerializedName("sub_title")
    var subTitle: String = ""

    @JvmField
    @SerializedName("schema_url")
    var schemaUrl: String = ""

    @JvmField
    @SerializedName("extra")
    var extra: String = ""
}
