package com.ss.android.ugc.aweme.ad.feed.mask

import android.view.View
import android.widget.LinearLayout
import com.ss.android.ugc.aweme.R

/**
 * The multi-action mask's open-link face over a feed ad: the ad's title, icon and action button
 * (each opens or closes as AdMaskViewHolder says); a tap elsewhere on the mask closes it.
 */
class OpenUrlMaskViewHolder(feedAdLayout: LinearLayout, params: AdMaskParams) : AdMaskViewHolder(feedAdLayout, params) {
    override fun onMaskShown() {
        inflateMaskView(feedAdLayout, R.layout.ad_mask_open_url)
        titleView.text = aweme.awemeRawAd?.webTitle ?: aweme.desc
        titleView.setOnClickListener(this)
        actionView.setOnClickListener(this)
        feedAdLayout.findViewById<View>(R.id.ad_open_url_h5_live_root_icon).setOnClickListener(this)
        feedAdLayout.visibility = View.VISIBLE
    }

    override fun onMaskClick(v: View?) {
        adMaskCallback.closeMask(false, true)
    }
}
