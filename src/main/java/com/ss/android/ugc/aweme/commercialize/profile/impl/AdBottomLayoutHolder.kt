/*
 * Shows an ad's title in an inflated bottom layout and routes its clicks. bindParams stores the
 * ad, context and listener, then styles the title view with a rounded background tinted from the
 * ad's raw data and fills in its text. onAttach then registers the holder as click listener on
 * both the whole layout and the action view. The other contract methods do nothing here.
 */
package com.ss.android.ugc.aweme.commercialize.profile.impl

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.utils.UnitUtils
import com.ss.android.ugc.aweme.commercialize.ad.AdRoundBackground
import com.ss.android.ugc.aweme.commercialize.profile.api.AdBottomContract
import com.ss.android.ugc.aweme.commercialize.profile.api.AdBottomListener
import com.ss.android.ugc.aweme.commercialize.profile.api.AdBottomParams
import com.ss.android.ugc.aweme.commercialize.uikit.animation.AnimationUtils
import com.ss.android.ugc.aweme.common_business.util.AdColorUtils
import com.ss.android.ugc.aweme.common_business.util.AdTitleUtils
import com.ss.android.ugc.aweme.feed.model.Aweme

class AdBottomLayoutHolder(val adBottomLayout: LinearLayout) :
    View.OnClickListener,
    AdBottomContract {

    private var aweme: Aweme? = null
    private var context: Context? = null
    private var listener: AdBottomListener? = null

    /**
     * Looked up from the layout on first access and cached, so bindParams and onAttach both reuse
     * the same view.
     */
    val titleView: TextView by lazy {
        this.adBottomLayout.findViewById<TextView>(R.id.title)
    }

    val actionView: View by lazy {
        this.adBottomLayout.findViewById<View>(R.id.fl_action)
    }

    override fun bindParams(adBottomParams: AdBottomParams) {
        this.aweme = adBottomParams.aweme
        this.context = adBottomParams.context
        this.listener = adBottomParams.listener
        AnimationUtils.dimOnTouch(this.titleView)
        // Corner radius is 2 dp converted to pixels. Color.parseColor throws
        // IllegalArgumentException if AdColorUtils returns a string it cannot parse.
        this.titleView.background = AdRoundBackground(
            UnitUtils.dp2px(2.0),
            Color.parseColor(AdColorUtils.getAdColor(this.aweme?.getAwemeRawAd()))
        )
        // If bindParams runs again on the same holder, the stored fields, background and text are
        // all replaced.
        this.titleView.text = AdTitleUtils.getTitle(this.context, this.aweme, false)
    }

    override fun onAttach() {
        // Both the whole bottom layout and the action view react to clicks
        this.adBottomLayout.setOnClickListener(this)
        this.actionView.setOnClickListener(this)
    }

    override fun bindUrl(urlModel: UrlModel) {}

    override fun setPosition(position: Int) {}

    override fun onDetach() {}

    override fun onRecycle() {}

    override fun onDestroy() {}

    override fun setSelected(selected: Boolean) {}

    /**
     * Clicks are only reported to ClickAgent. No other action is taken here.
     */
    override fun onClick(view: View?) {
        ClickAgent.onClick(view)
    }

}
