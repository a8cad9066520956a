/*
 * Lays out a search ad row as a title above a line holding the app name (or web URL) and the
 * download button, with a one-pixel divider under it. bindAd fills the texts. Only when the ad has
 * a download URL does it show the button and bind the row to the downloader under its hashCode;
 * otherwise the button is hidden. A tap on the button starts the bound ad's download with
 * search_ad_group for rows in an audio-ad group, else search_ad.
 */
package com.ss.android.ugc.aweme.ad.search

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.app.download.model.DownloadModelFactory
import com.ss.android.ugc.aweme.commercialize.depend.AdDownloadHelper
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.app.download.component.DownloadComponentUtil

/**
 * One search ad row: its title, its app's name (or its link) and, for an app ad, the button that
 * downloads the app; in a group of audio ads or alone.
 */
class SearchAdItemView(context: Context, val isAudioAd: Boolean = false) : SearchAdBaseItemView(context) {
    private val titleView = TextView(context)
    private val nameView = TextView(context)
    /** Downloads the app of an app ad; a strong row shows it filled. */
    val actionView = TextView(context)
    private val divider = View(context)

    var ad: AwemeRawAd? = null
        private set

    init {
        orientation = VERTICAL
        addView(titleView)
        val row = LinearLayout(context)
        // Zero width with weight 1 lets the name take whatever space the button leaves.
        row.addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        actionView.setPadding(24, 8, 24, 8)
        actionView.setText(R.string.search_ad_download)
        actionView.setOnClickListener { startDownload() }
        row.addView(actionView)
        addView(row)
        addView(divider, LayoutParams(LayoutParams.MATCH_PARENT, 1))
        divider.setBackgroundColor(0x1F161823)
        // Every row starts in the plain style until setIsStrongStyle is called.
        setIsStrongStyle(false)
    }

    override fun bindAd(ad: AwemeRawAd?) {
        this.ad = ad
        titleView.text = ad?.webTitle ?: ""
        nameView.text = ad?.appName ?: ad?.webUrl ?: ""
        val app = ad?.downloadUrl != null
        actionView.visibility = if (app) View.VISIBLE else View.GONE
        if (app) {
            DownloadComponentUtil.getInstance().ttDownloader.bind(context, hashCode(), null,
                DownloadModelFactory.createDownloadModel(context, ad))
        }
    }

    private fun startDownload() {
        // A tap before bindAd does nothing.
        val ad = ad ?: return
        AdDownloadHelper.downloadAction(ad, if (isAudioAd) "search_ad_group" else "search_ad").invoke()
    }

    override fun setTitleVisibility(visibility: Int) {
        titleView.visibility = visibility
    }

    override fun setIsStrongStyle(isStrongStyle: Boolean) {
        actionView.setBackgroundColor(if (isStrongStyle) 0xFFFE2C55.toInt() else 0x14161823)
        actionView.setTextColor(if (isStrongStyle) 0xFFFFFFFF.toInt() else 0xFF161823.toInt())
    }

    override fun setDividerVisibility(visibility: Int) {
        divider.visibility = visibility
    }
}
