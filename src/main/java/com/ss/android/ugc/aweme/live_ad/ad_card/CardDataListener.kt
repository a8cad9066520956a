/*
 * Callback notified when card data has loaded; the data may be null.
 */
package com.ss.android.ugc.aweme.live_ad.ad_card

interface CardDataListener {
    /**
     * 卡片有数据加载了
     */
    fun onDataLoaded(cardData: LiveAdCardData?)
}
