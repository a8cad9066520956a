package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout
import com.ss.android.ugc.aweme.commerce.service.models.AdInfo2
import com.ss.android.ugc.aweme.commerce.service.models.DetailPromotion

/**
 * The goods preview page (route aweme://goods_preview?promotion=JSON, with creative_id and
 * log_extra when an ad led to it; or the goods detail route sslocal://ec_goods_detail?promotion_id=ID):
 * the buyers' comment tags, spec tags, labels and the market floor. Goods without an id can't be shown: the page says so and closes.
 */
class PreviewActivity : PreviewContractHelperActivity() {
    lateinit var headerView: View
    lateinit var promotion: DetailPromotion
    var isAd = false
    var adInfo: AdInfo2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        // The goods detail route (sslocal://ec_goods_detail) names the goods by its promotion id.
        promotion = Gson().fromJson(uri?.getQueryParameter("promotion")?.takeIf { it.isNotBlank() }
            ?: org.json.JSONObject().put("promotion_id", uri?.getQueryParameter("promotion_id")).toString(), DetailPromotion::class.java)
        adInfo = uri?.getQueryParameter("creative_id")?.toLongOrNull()
            ?.let { AdPreviewUrlHelper.createAdInfo(it, uri.getQueryParameter("log_extra"), null, null) }
        isAd = adInfo != null
        headerView = layoutInflater.inflate(R.layout.commerce_preview_header, null)
        setContentView(headerView)
        if (promotion.promotionId.isNullOrEmpty()) {
            ShowToastAction(this).invoke()
            finish()
            return
        }
        val comments = promotion.consumerComment.orEmpty()
        headerView.findViewById<TagFlowLayout>(R.id.chq).setAdapter(ConsumerCommentTagAdapter(comments, this))
        val specs = promotion.specs.orEmpty()
        headerView.findViewById<TagFlowLayout>(R.id.fn5).setAdapter(SpecTagAdapter(specs, specs, this))
        val labels = promotion.labels.orEmpty()
        headerView.findViewById<TagFlowLayout>(R.id.il0).setAdapter(StringTagAdapter(this, labels, labels))
        val floor = promotion.marketFloor ?: return
        val floorView = headerView.findViewById<View>(R.id.preview_market_floor)
        floorView.visibility = View.VISIBLE
        floorView.setOnClickListener(MarketFloorClickListener(floor, this))
        ImageLoader.fetchImage(floor.icon?.urlList?.firstOrNull(), MarketIconLoadCallback(floor, this))
    }
}
