package com.ss.android.ugc.aweme.ad.search

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.base.utils.ViewUtils
import com.ss.android.ugc.aweme.commercialize.CommerceDependencyProvider
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.view.IAdViewHolder
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.AwemeTextLabelModel
import com.ss.android.ugc.commercialize.base_runtime.service.AppServices

class SearchAdGroupViewHolder(itemView: View, val lifecycleOwner: LifecycleOwner) :
    IAdViewHolder<AdParams>(itemView) {

    private var adContainer: LinearLayout? = null
    private var titleView: TextView? = null
    private var currentLabel: AwemeTextLabelModel? = null

    /**
     * Throws ClassCastException unless adParams is a DefaultSearchAdHolder. A null delegate or a
     * null adDataList leaves the views exactly as the last bind left them.
     */
    override fun bind(context: Context, adParams: AdParams) {
        adParams as DefaultSearchAdHolder

        adParams.delegate?.adDataList?.let { contents ->
            adParams.delegate?.run {
                adContainer = itemView.findViewById<LinearLayout>(R.id.ad_container)
                titleView = itemView.findViewById<TextView>(R.id.ad_module_title)
                val gson = AppServices.getGsonService().getGson()
                // Clears the old rows first, so that binding again replaces them instead of adding
                // to them.
                adContainer?.removeAllViews()
                this@SearchAdGroupViewHolder.currentLabel = null
                // Each entry is a JSON string. If the Gson service is missing or an entry parses
                // to null, this returns from bind itself. The rows added so far stay, and the
                // title and label are not bound.
                contents.forEach { line ->
                    val ad = gson?.fromJson(
                        line,
                        AwemeRawAd::class.java
                    ) ?: return
                    // The first ad that carries a label provides the label for the whole group
                    if (currentLabel == null) {
                        if (ad.label != null) {
                            this@SearchAdGroupViewHolder.currentLabel = ad.label
                        }
                    }
                    bindAwemAd(ad)
                }
                bindTitle(title)
                bindLabelView()
            }
        }
    }

    /**
     * A hide-if-installed ad whose package is already on the device gets no row at all.
     */
    private fun bindAwemAd(awemeAd: AwemeRawAd) {
        if (awemeAd.isHideIfExists) {
            if (hasInstalledApp(awemeAd)) {
                return
            }
        }
        // Builds a fresh row for every ad, because the container was emptied at the start of bind.
        val adItemView = SearchAdItemView(itemView.context, isAudioAd = true).apply {
            setLifecycleOwner(this@SearchAdGroupViewHolder.lifecycleOwner)
        }
        val lp = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        adContainer?.addView(adItemView, lp)
        adItemView.apply {
            setTitleVisibility(View.GONE)
            setIsStrongStyle(true)
            bindAd(awemeAd)
            setDividerVisibility(View.GONE)
        }
        adItemView.visibility = View.VISIBLE
    }

    private fun hasInstalledApp(adAwemeRawAd: AwemeRawAd?): Boolean {
        return ToolUtils.isInstalledApp(itemView.context, adAwemeRawAd?.packageName)
    }

    private fun bindTitle(title: CharSequence?) {
        if (!TextUtils.isEmpty(title)) {
            titleView?.text = title
        } else {
            titleView?.setText(R.string.ad_module_title_default)
        }
    }

    /**
     * The label is cleared at the start of each bind and set by the first ad in the group that
     * carries one.
     */
    private fun bindLabelView() {
        val labelView = itemView.findViewById<TextView>(R.id.ad_label_tv) ?: return
        if (currentLabel != null) {
            labelView.visibility = View.VISIBLE
            // Dark mode is assumed when the dependency is unavailable. Dark mode uses textColor
            // and bgColor, light mode uses the white* variants.
            val isDarkMode = CommerceDependencyProvider.getDepend()?.isDarkMode() ?: true

            val textColor = if (isDarkMode) currentLabel?.textColor else currentLabel?.whiteTextColor
            // An empty colour falls back to white. Any other value goes to Color.parseColor, which
            // throws on a string it cannot read.
            labelView.setTextColor(
                if (TextUtils.isEmpty(textColor)) Color.WHITE else Color.parseColor(textColor)
            )
            val bgColor =
                if (TextUtils.isEmpty(if (isDarkMode) currentLabel?.bgColor else currentLabel?.whiteBgColor)) {
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.opacity_20
                    )
                } else {
                    Color.parseColor(if (isDarkMode) currentLabel?.bgColor else currentLabel?.whiteBgColor)
                }
            // The background is a rounded rectangle with a 2dp corner radius.
            labelView.setBackgroundDrawable(ViewUtils.createRoundRectDrawable(bgColor, UnitUtils.dp2px(2.0)))
            labelView.text = currentLabel?.labelName
        } else {
            labelView.visibility = View.GONE
        }
    }

    companion object {
        fun getView(parentView: ViewGroup): View {
            // The parent supplies the layout params, and the view is not attached to it.
            return LayoutInflater.from(parentView.context)
                .inflate(R.layout.layout_ad_group_container, parentView, false)
        }
    }
}
