/*
 * Binds one search result card that pairs a video cover with a commodity. Pixel sizes are computed
 * once in the companion from the screen width, and the constructor applies the commodity
 * thumbnail's size and margins to its layout params. bind fills in the image, name and price and
 * attaches a CartClickListener to the cart area. It also makes a cover tap log click_video and
 * pass the aggregate to onVideoClick.
 */
package com.ss.android.ugc.aweme.discover.commodity.holder

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.bytedance.lighten.options.q
import com.bytedance.lighten.loader.SmartImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageModelUtils
import com.ss.android.ugc.aweme.base.ImageSource
import com.ss.android.ugc.aweme.discover.commodity.PriceTextView
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity

class SearchCommodityNewVideoViewHolder(
    view: View,
    val onVideoClick: ((SearchAggregateCommodity) -> Unit)?
) : SearchCommodityBaseViewHolder(view) {

    companion object {
        var changeRedirect: ChangeQuickRedirect? = null
        private var coverWidth: Int = 0
        private var coverHeight: Int = 0
        private var commodityImageSize: Int = 0
        private var commodityCoverTopMargin: Int = 0
        private var commodityCoverSize: Int = 0
        private var commodityCoverLeftMargin: Int = 0

        /**
         * Runs once, when the class is first used, with the application context. Every holder
         * therefore shares these sizes, and a later change of screen width does not update them.
         */
        init {
            val context = AppContextManager.INSTANCE.applicationContext
            coverWidth = UIUtils.dip2Px(context, 176.0f).toInt()
            coverHeight = UIUtils.dip2Px(context, 255.0f).toInt()
            commodityImageSize = UIUtils.dip2Px(context, 50.0f).toInt()
            // Card width in dp is half of the screen width less 23 dp; for a 360 dp screen that
            // gives (360 - 23) / 2 = 168.5.
            val cardWidth =
                (UIUtils.px2dip(
                    context,
                    (UIUtils.getScreenWidth(context)).toFloat()
                ) - 16.0f - 7.0f) / 2.0f
            // the cover size in dp is truncated to a whole number before use
            val coverSizeDp = (0.2840909f * cardWidth).toInt().toFloat()
            commodityCoverSize = UIUtils.dip2Px(context, coverSizeDp).toInt()
            // Continuing the 360 dp case: the thumbnail is 47 dp, and the top margin is (168.5 ×
            // 0.32954547 - 47) / 2 ≈ 4.26 dp.
            commodityCoverTopMargin = UIUtils.dip2Px(context, ((cardWidth * 0.32954547f) - coverSizeDp) / 2.0f).toInt()
            // The left margin adds the already converted top margin, in pixels, to 168.5 × 0.625 ≈
            // 105.3 dp converted to pixels.
            commodityCoverLeftMargin = UIUtils.dip2Px(context, cardWidth * 0.625f).toInt() + commodityCoverTopMargin
        }
    }

    init {
        val imageView = view.findViewById<SmartImageView>(R.id.commodity_card_image)
        val layoutParams = imageView.layoutParams
        // Sizes are applied only when the thumbnail's params support margins; otherwise the
        // layout's own values stay.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.width = commodityCoverSize
            layoutParams.height = commodityCoverSize
            layoutParams.topMargin = commodityCoverTopMargin
            layoutParams.leftMargin = commodityCoverLeftMargin
        }
    }

    override fun bind(aggregateCommodity: SearchAggregateCommodity) {
        // A patch on changeRedirect that handles this call replaces the whole bind.
        if (PatchProxy.proxy(arrayOf(aggregateCommodity), this, changeRedirect, false, 84516).isSupported) {
            return
        }
        val commodity = aggregateCommodity.commodity
        if (commodity != null) {
            if (!TextUtils.isEmpty(commodity.image)) {
                q.a(ImageSource(commodity.image, listOf(commodity.image)))
                    .a(commodityImageSize, commodityImageSize)
                    .a("AwemeCardListAdapter")
                    .a(itemView!!.findViewById<SmartImageView>(R.id.commodity_card_image))
                    .c()
            } else {
                // Clearing the controller keeps a reused row from showing an image left over from
                // its previous binding.
                itemView!!.findViewById<SmartImageView>(R.id.commodity_card_image).controller = null
            }
            itemView.findViewById<DmtTextView>(R.id.search_video_desc).text = commodity.name
            // The price is truncated to an Int before display.
            itemView.findViewById<PriceTextView>(R.id.commodity_card_price).showPrice(
                commodity.price.toInt(),
                itemView.resources.getColor(R.color.commodity_price),
                11.0f,
                15.0f,
                15.0f
            )
            // A fresh listener is set on every bind, so a cart tap acts on the commodity currently
            // shown.
            itemView.findViewById<ConstraintLayout>(R.id.commodity_card_cart)
                .setOnClickListener(CartClickListener(commodity, this))
        }
        val aweme = aggregateCommodity.aweme
        if (aweme != null) {
            // The cover comes from the video's cover first, then from the first image's labelThumb
            // when images exist; with neither, the cover controller is cleared.
            val urlModel = aweme.video?.cover ?: (if (aweme.imageInfos != null
                && aweme.imageInfos.size > 0)
                aweme.imageInfos[0].labelThumb else null)
            if (urlModel != null) {
                q.a(ImageModelUtils.fromUrlModel(urlModel))
                    .a(coverWidth, coverHeight)
                    .a("AwemeCardListAdapter")
                    .a(itemView.findViewById<SmartImageView>(R.id.cover_image))
                    .c()
            } else {
                itemView.findViewById<SmartImageView>(R.id.cover_image).controller = null
            }
            itemView.findViewById<SmartImageView>(R.id.cover_image)
                .setOnClickListener(object : View.OnClickListener {

                    var changeRedirect : ChangeQuickRedirect? = null

                    override fun onClick(view: View) {
                        if (PatchProxy.proxy(arrayOf(view), this, changeRedirect, false, 84512).isSupported) {
                            return
                        }
                        ClickAgent.onClick(view)
                        this@SearchCommodityNewVideoViewHolder.logClick("click_video")
                        // onVideoClick may be null, in which case the tap is only logged.
                        this@SearchCommodityNewVideoViewHolder.onVideoClick?.invoke(aggregateCommodity)
                    }
                })
        }
    }
}
