/*
 * Handles results of multi-material recommendation requests for the widget. Every outcome of
 * AdvertCallback clears the request_in_air marker in MultiMaterialGate.eventLog. Errors are
 * reported, and success updates the list, marks the item view shown and binds the card on the UI
 * thread. EmptyWidgetListener ignores all load events.
 */
package com.ss.android.ugc.aweme.ad.similaradvert.multimaterialadvert

import com.ss.android.ugc.aweme.ad.similaradvert.AbsSimilarTypeWidget
import com.ss.android.ugc.aweme.ad.similaradvert.SimilarAdResponse
import com.ss.android.ugc.aweme.ad.similaradvert.SimilarAdvertView
import com.ss.android.ugc.aweme.ad.similaradvert.adsimilaradvert.AdSimilarAdvertApi
import com.ss.android.ugc.aweme.ad.utils.AdThreadUtils

/**
 * 广告多素材推荐卡片挂件
 */
class AdMultiMaterialWidget : AbsSimilarTypeWidget() {

    inner class AdvertCallback : AdSimilarAdvertApi.RequestCallback {
        private fun clearRequestFlag() {
            if (!MultiMaterialGate.eventLog.contains("request_in_air")) {
                return
            }
            MultiMaterialGate.eventLog.remove("request_in_air")
        }

        override fun onCancel(msg: String) {
            clearRequestFlag()
        }

        override fun onError(msg: String, error: Exception) {
            clearRequestFlag()
            reportFailReason(msg)
        }

        override fun onSuccess(data: SimilarAdResponse.SimilarAdResponseData) {
            // 更新数据
            val list = data.awemeList ?: run { clearRequestFlag(); return }
            updateAwemeList(list)
            clearRequestFlag()
            // Added again after success, after the flag is cleared.
            MultiMaterialGate.eventLog.add("scroll_to_next_video")
            // Falls back to an empty title when the ad or its title is missing.
            val title = aweme?.getAwemeRawAd()?.getRecommendTitle() ?: ""
            itemViewShown = true
            // The list update and flag changes happen on the calling thread; only the view binding
            // and onSimilarDataBound are posted to the UI thread.
            AdThreadUtils.runOnUiThread {
                similarAdvertView?.bindData(data, title)
                onSimilarDataBound()
            }
        }
    }

    class EmptyWidgetListener :
        SimilarAdvertView.ItemViewLoadCallback {
        override fun onAllLoaded() {

        }

        override fun onItemLoadFailed(index: Int) {

        }

        override fun onItemLoaded(index: Int) {

        }
    }
}
