/*
 * Empties the search fragment's input box when tapped, after reporting the click to ClickAgent.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.view.View
import android.widget.EditText
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

class ClearTextClickListener(val fragment: AnchorSearchFragment) : View.OnClickListener {

    /**
     * The cast to EditText throws if the fragment has no view at the moment of the click, since
     * findCachedViewById then returns null.
     */
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, quickRedirect, false, 132559).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        (fragment.findCachedViewById(R.id.live_ad_search_input) as EditText).setText("")
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }


}
