/*
 * Adds a willing_list array of CollectionGood items to the commerce base response; the list starts
 * empty.
 */
package com.ss.android.ugc.aweme.favorites.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commerce.model.CommerceBaseResponse
import java.util.ArrayList

class WillingListResponse : CommerceBaseResponse() {
    @JvmField
    @SerializedName("willing_list")
    var willingList: List<CollectionGood> = ArrayList()
}
