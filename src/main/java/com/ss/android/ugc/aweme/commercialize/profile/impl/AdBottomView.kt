package com.ss.android.ugc.aweme.commercialize.profile.impl

import android.widget.LinearLayout
import com.ss.android.ugc.aweme.commercialize.profile.api.AdBottomContract
import com.ss.android.ugc.aweme.commercialize_ad_api.view.AdView

/** The ad bottom bar that AdBottomViewFactory inflates; AdBottomLayoutHolder drives it. */
class AdBottomView(val layout: LinearLayout) : AdView, AdBottomContract by AdBottomLayoutHolder(layout)
