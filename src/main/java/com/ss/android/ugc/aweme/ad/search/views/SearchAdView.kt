package com.ss.android.ugc.aweme.ad.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.ad.search.BaseSearchAdView
import com.ss.android.ugc.aweme.commercialize.search.AbsSearchAdView
import com.ss.android.ugc.aweme.commercialize.search.SearchAdViewHolderParams
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/** The search results' ad card: it shows its ad's link and keeps the ad it was bound with. */
class SearchAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbsSearchAdView(context, attrs) {
    private val linkView = TextView(context)

    var ad: AwemeRawAd? = null
        private set

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(32, 24, 32, 24)
        addView(linkView)
    }

    override fun bindAd(ad: AwemeRawAd?) {
        this.ad = ad
        linkView.text = ad?.webUrl ?: ad?.openUrl ?: ""
        visibility = if (ad == null) View.GONE else View.VISIBLE
    }

    /** Holds an ad view in the mixed feed; binding hands the params' ad to the view. */
    class ViewHolder(adView: View?) : IAdViewHolder<SearchAdViewHolderParams>(adView!!) {
        override fun bind(context: Context, params: SearchAdViewHolderParams) {
            (itemView as? BaseSearchAdView)?.bindAd(params.adItem?.rawAd)
        }
    }
}
