/*
 * Gson reads a collected goods item from its snake_case keys into public fields, and Java callers
 * reach these fields directly through @JvmField.
 */
package com.ss.android.ugc.aweme.favorites.model

import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.base.model.UrlModel

/** A collected goods item: itemType 1 is a goods item, 2 a seed item that shows seedInfo. */
class CollectionGood {
    /**
     * Stays 0 when item_type is absent, which matches neither of the two kinds the class comment
     * names.
     */
    @JvmField @SerializedName("item_type") var itemType: Int = 0
    @JvmField @SerializedName("title") var title: String? = null
    @JvmField @SerializedName("cover") var cover: UrlModel? = null
    @JvmField @SerializedName("promotion_id") var promotionId: String? = null
    @JvmField @SerializedName("meta_param") var metaParam: String? = null
    @JvmField @SerializedName("schema") var schema: String? = null
    @JvmField @SerializedName("author_id") var authorId: String? = null
    @JvmField @SerializedName("sec_author_id") var secAuthorId: String? = null
    @JvmField @SerializedName("product_id") var productId: String? = null
    /**
     * Null whenever the answer carries no seed_info, whatever the item type.
     */
    @JvmField @SerializedName("seed_info") var seedInfo: SeedInfo2? = null
}
