/*
 * Shows the gradient background only while the general search tab is selected, reacting to changes
 * in the tab index. Null indexes are ignored, and when the helper's gradient is disabled,
 * visibility is left as it is.
 */
package com.ss.android.ugc.aweme.commercialize.search

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.ui.SearchTypeConstants
import com.ss.android.ugc.aweme.discover.ui.background.BackgroundController

internal class TabBackgroundObserver(private val helper: SearchAdGradientHelper) : Observer<Int?> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(index: Int?) {
        if (PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 74960).isSupported) {
            return
        }
        index ?: return
        if (!helper.gradientEnabled) return
        BackgroundController.setBackgroundVisible(index == SearchTypeConstants.GENERAL_INDEX)
    }
}
