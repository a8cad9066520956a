/*
 * Holds the Lynx page schemes for the commerce cart and order screens, filled by Gson from
 * settings JSON through the serialized names. Each field starts with a built-in scheme, so a key
 * missing from the JSON keeps its default and a present key replaces it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.setting

import com.google.gson.annotations.SerializedName

class LynxSchemaConfig {

    @JvmField
    @SerializedName("cart_third_party")
    var cartThirdParty = "aweme://lynxview/?channel=fe_lynx_commerce_cart&bundle=third_party/template.js"

    @JvmField
    @SerializedName("cart_comment_header")
    var cartCommentHeader = "aweme://lynxview/?channel=fe_lynx_commerce_cart&bundle=comment/header/template.js"

    @JvmField
    @SerializedName("cart_coupon")
    var cartCoupon = "aweme://lynxview/?channel=fe_lynx_commerce_cart&bundle=coupon/template.js"

    @JvmField
    @SerializedName("cart_service_description")
    var cartServiceDescription = "aweme://lynxview/?channel=fe_lynx_commerce_cart&bundle=service_description/template.js"

    @JvmField
    @SerializedName("cart_comment_cell")
    var cartCommentCell = "aweme://lynxview/?channel=fe_lynx_commerce_cart&bundle=comment/cell/template.js"

    /**
     * Both order entries load the same bundle and differ in the mode parameter, 1 here and 0 in
     * the modal entry, which also sets height to 427.
     */
    @JvmField
    @SerializedName("place_order_half_screen")
    var placeOrderHalfScreen = "aweme://lynxview/?channel=fe_lynx_commerce_place_order&bundle=good_panel/template.js&mode=1"

    @JvmField
    @SerializedName("place_order_modal")
    var placeOrderModal = "aweme://lynxview/?channel=fe_lynx_commerce_place_order&bundle=good_panel/template.js&mode=0&height=427"
}
