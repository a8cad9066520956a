/*
 * Binds one aggregated commodity search row, which is either a seed entry or a hashtag entry, into
 * fixed views, and routes taps to that entry's url. bind picks the branch from resultType: 4 reads
 * seedInfo, and any other value reads tagInfo. Both branches fill the same cover, icon, title,
 * description, play-count and tag-strip views, but with different badge drawables and strip
 * colours. Each branch installs its own click listener, which logs the click through the holder's
 * logClick before opening the url with SmartRouter. The seed listener also adds carrier and
 * entrance query parameters, which it reads from the holder at tap time rather than at bind time.
 */
package com.ss.android.ugc.aweme.discover.commodity.holder

import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.base.ui.SquareImageView
import com.ss.android.ugc.aweme.discover.model.HashTag
import com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity
import com.ss.android.ugc.aweme.discover.model.SeedInfo

class SearchCommodityAggregationViewHolder(itemView: View) :
    SearchCommodityBaseViewHolder(itemView) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Every view is looked up with findViewById on each bind. When the chosen seedInfo or tagInfo
     * is null, no view is touched, so the row keeps whatever the previous bind set, including its
     * click listener.
     */
    override fun bind(aggregateCommodity: SearchAggregateCommodity) {
        // If the patch redirect handles bind, none of the views are updated here.
        if (PatchProxy.proxy(
                arrayOf<Any>(aggregateCommodity),
                this,
                changeQuickRedirect,
                false,
                84481
            ).isSupported
        ) {
            return
        }
        // Only resultType 4 is treated as a seed. For example, a value of 1 or 2 takes the hashtag
        // branch below.
        if (aggregateCommodity.resultType == 4) {
            val seed = aggregateCommodity.seedInfo
            if (seed != null) {
                if (!TextUtils.isEmpty(seed.cover)) {
                    ImageLoader.bindImage(
                        itemView.findViewById<SquareImageView>(R.id.cover),
                        seed.cover
                    )
                } else {
                    // Clearing the controller matters because holders are reused: without it, an
                    // empty cover would still show the image from the last item bound to this row.
                    itemView.findViewById<SquareImageView>(R.id.cover)
                        .setController(null)
                }

                if (!TextUtils.isEmpty(seed.icon)) {
                    ImageLoader.bindImage(
                        itemView.findViewById<RemoteImageView>(R.id.icon),
                        seed.icon
                    )
                } else {
                    itemView.findViewById<RemoteImageView>(R.id.icon)
                        .setController(null)
                }

                // The badge drawable tells the two kinds apart: ic_favorites here, and ic_sound in
                // the hashtag branch.
                itemView.findViewById<ImageView>(R.id.bg_aggregation_image)
                    .setBackground(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_favorites
                        )
                    )
                itemView.findViewById<DmtTextView>(R.id.title)
                    .setText(seed.title)

                // The description row is shown only for a non-empty description and is removed
                // from layout (GONE) otherwise. Hashtag rows always hide it.
                if (!TextUtils.isEmpty(seed.description)) {
                    itemView.findViewById<DmtTextView>(R.id.desc)
                        .setVisibility(View.VISIBLE)
                    itemView.findViewById<DmtTextView>(R.id.desc)
                        .setText(seed.description)
                } else {
                    itemView.findViewById<DmtTextView>(R.id.desc)
                        .setVisibility(View.GONE)
                }
                itemView.findViewById<DmtTextView>(R.id.play_number)
                    .setText(seed.view)
                // The seed strip uses a fixed parsed colour, whereas the hashtag branch takes
                // R.color.ra from resources.
                itemView.findViewById<LinearLayout>(R.id.commodity_aggregrate_tag_bg)
                    .setBackgroundColor(Color.parseColor("#4087C294"))

                // A fresh listener is created on each bind and captures this seed, so a tap acts
                // on the item currently shown.
                itemView.setOnClickListener(
                    SeedClickListener(
                        seed,
                        this@SearchCommodityAggregationViewHolder
                    )
                )
            }

        } else {
            // Any resultType other than 4 lands here.
            val tag = aggregateCommodity.tagInfo
            if (tag != null) {
                if (!TextUtils.isEmpty(tag.cover)) {
                    ImageLoader.bindImage(
                        itemView.findViewById<SquareImageView>(R.id.cover),
                        tag.cover
                    )
                } else {
                    itemView.findViewById<SquareImageView>(R.id.cover)
                        .setController(null)
                }

                if (!TextUtils.isEmpty(tag.icon)) {
                    ImageLoader.bindImage(
                        itemView.findViewById<RemoteImageView>(R.id.icon),
                        tag.icon
                    )
                } else {
                    itemView.findViewById<RemoteImageView>(R.id.icon)
                        .setController(null)
                }

                itemView.findViewById<ImageView>(R.id.bg_aggregation_image)
                    .setBackground(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_sound
                        )
                    )
                itemView.findViewById<LinearLayout>(R.id.commodity_aggregrate_tag_bg)
                    .setBackgroundColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.ra
                        )
                    )
                itemView.findViewById<DmtTextView>(R.id.title)
                    .setText(tag.title)
                itemView.findViewById<DmtTextView>(R.id.desc)
                    .setVisibility(View.GONE)
                itemView.findViewById<DmtTextView>(R.id.play_number)
                    .setText(tag.view)

                itemView.setOnClickListener(
                    TagClickListener(
                        tag,
                        this@SearchCommodityAggregationViewHolder
                    )
                )
            }
        }
    }

    /**
     * Tap handler for hashtag rows. It reports the click to ClickAgent, logs it through the
     * holder, then routes to tag.url unchanged. A null url still counts the click but opens
     * nothing.
     */
    class TagClickListener(
        private val tag: HashTag,
        private val holder: SearchCommodityAggregationViewHolder
    ) : View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(v),
                    this,
                    changeQuickRedirect,
                    false,
                    84479
                ).isSupported
            ) {
                return
            }
            ClickAgent.onClick(v)
            holder.logClick()
            tag.url?.let {
                SmartRouter.buildRoute(holder.itemView.context, it).open()
            }
        }
    }

    /**
     * Tap handler for seed rows. It logs the click the same way as TagClickListener, but rewrites
     * the url before routing.
     */
    class SeedClickListener(
        private val seed: SeedInfo,
        private val holder: SearchCommodityAggregationViewHolder
    ) : View.OnClickListener {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(v),
                    this,
                    changeQuickRedirect,
                    false,
                    84478
                ).isSupported
            ) {
                return
            }
            ClickAgent.onClick(v)
            holder.logClick()
            seed.url?.let {
                // Parameters are appended, not replaced: a url that already carries source_page
                // gets a second one, and its existing query parameters stay ahead of the new ones.
                // carrierType and entranceInfo() are read from the holder at tap time.
                val parseUrl = Uri.parse(it)
                val buildUrl = parseUrl.buildUpon()
                buildUrl.appendQueryParameter("source_page", "search_product_result")
                buildUrl.appendQueryParameter("carrier_type", holder.carrierType)
                buildUrl.appendQueryParameter("entrance_info", holder.entranceInfo())
                SmartRouter.buildRoute(holder.itemView.context, buildUrl.toString())
                    .open()
            }
        }
    }
}
