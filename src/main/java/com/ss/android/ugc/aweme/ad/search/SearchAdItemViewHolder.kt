package com.ss.android.ugc.aweme.ad.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import androidx.lifecycle.LifecycleOwner

class SearchAdItemViewHolder(itemView: View, val lifecycleOwner: LifecycleOwner) :
    IAdViewHolder<AdParams>(itemView) {

    private var adItemView: SearchAdBaseItemView? = null

    override fun bind(context: Context, adParams: AdParams) {
        // Throws ClassCastException unless adParams is a DefaultSearchAdHolder.
        adParams as DefaultSearchAdHolder
        adParams.delegate?.adItem?.rawAd?.let {
            // Only searchAdType 1 is shown here. For any other type the view is left as the last
            // bind set it.
            if (it.searchAdType != 1) {
                return
            }

            if (it.isHideIfExists) {
                if (hasInstalledApp(it)) {
                    adItemView?.visibility = View.GONE
                    return
                }
            }

            // The row is created once per holder and reused on every later bind. itemView must be
            // a ViewGroup.
            if (adItemView == null) {
                adItemView = SearchAdItemView(
                    context = itemView.context
                ).apply {
                    setLifecycleOwner(this@SearchAdItemViewHolder.lifecycleOwner)
                }
                val lp = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                (itemView as ViewGroup).addView(adItemView, lp)
            }
            adItemView?.apply {
                bindAd(it)
                // Visibility is reset because an earlier bind may have hidden the row for an
                // installed app.
                visibility = View.VISIBLE
            }
        }
    }

    private fun hasInstalledApp(adAwemeRawAd: AwemeRawAd?): Boolean {
        return ToolUtils.isInstalledApp(itemView.context, adAwemeRawAd?.packageName)
    }

    companion object {
        fun getView(parentView: ViewGroup): View {
            return LayoutInflater.from(parentView.context)
                .inflate(R.layout.layout_search_ad_item, parentView, false)
        }
    }
}
