/*
 * Holds a mutable coupon id and merchant id, compared by value.
 */
package com.bytedance.android.live.wallet.jsbridge.methods

data class CouponEvent(var couponId: String, var merchantId: String)
