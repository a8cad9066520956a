package com.ss.android.ugc.aweme.ad.search.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.ad.search.BaseSearchAdView
import com.ss.android.ugc.aweme.commercialize.search.AbsSearchAdView
import com.ss.android.ugc.aweme.commercialize.search.SearchAdViewHolderParams
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/**
 * The search results' ad card: it shows its ad's link and keeps the ad it was bound with. While it
 * is attached, each layout or scroll checks whether it came into sight, and its first sight is
 * reported as the ad's show (SearchAdExposureTask).
 */
class SearchAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AbsSearchAdView(context, attrs) {
    private val linkView = TextView(context)

    @JvmField
    var ad: AwemeRawAd? = null
    @JvmField
    var lastCheckTime = 0L
    /** Checks run until this time: while attached, without end. */
    @JvmField
    var checkDeadline = 0L
    @JvmField
    var visibleRect: Rect? = null
    @JvmField
    var hasExposed = false
    private val exposureTask = SearchAdExposureTask(this)
    private val checkListener = ExposureCheckListener(this)

    init {
        orientation = VERTICAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setPadding(32, 24, 32, 24)
        addView(linkView)
    }

    override fun bindAd(ad: AwemeRawAd?) {
        this.ad = ad
        hasExposed = false
        linkView.text = ad?.webUrl ?: ad?.openUrl ?: ""
        visibility = if (ad == null) View.GONE else View.VISIBLE
        checkExposure()
    }

    /** A brand-zone ad (search ad type 2) is reported as shown in the flash slot. */
    fun isFlashAd(): Boolean = ad?.searchAdType == 2

    fun checkExposure() {
        removeCallbacks(exposureTask)
        post(exposureTask)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        checkDeadline = Long.MAX_VALUE
        viewTreeObserver.addOnGlobalLayoutListener(checkListener)
        viewTreeObserver.addOnScrollChangedListener(checkListener)
        checkExposure()
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(checkListener)
        viewTreeObserver.removeOnScrollChangedListener(checkListener)
        removeCallbacks(exposureTask)
        checkDeadline = lastCheckTime
        super.onDetachedFromWindow()
    }

    private class ExposureCheckListener(private val view: SearchAdView) :
        ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
        override fun onGlobalLayout() = view.checkExposure()

        override fun onScrollChanged() = view.checkExposure()
    }

    /** Holds an ad view in the mixed feed; binding hands the params' ad to the view. */
    class ViewHolder(adView: View?) : IAdViewHolder<SearchAdViewHolderParams>(adView!!) {
        override fun bind(context: Context, params: SearchAdViewHolderParams) {
            (itemView as? BaseSearchAdView)?.bindAd(params.adItem?.rawAd)
        }
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
}
