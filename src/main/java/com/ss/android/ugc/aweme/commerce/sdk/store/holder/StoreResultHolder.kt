package com.ss.android.ugc.aweme.commerce.sdk.store.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.sdk.session.PlayerSessionManager
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout

/** A cell of the store's results: the goods' coupon tags and its video's duration badge. */
class StoreResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bindCoupons(coupons: List<String>) {
        itemView.findViewById<TagFlowLayout>(R.id.store_coupon_tags).setAdapter(CouponTagAdapter(coupons, coupons, this))
    }

    /** Shows the video's full length, then its remaining time while the session plays it. */
    fun bindVideo(sessionId: String, videoDuration: Long) {
        DurationBinder(videoDuration, this).invoke()
        PlayerSessionManager.getSession(sessionId)?.run {
            setDurationListener(TimeSpanUpdater(videoDuration, this@StoreResultHolder))
            setDurationEndListener(DurationBinder(videoDuration, this@StoreResultHolder))
        }
    }
}
