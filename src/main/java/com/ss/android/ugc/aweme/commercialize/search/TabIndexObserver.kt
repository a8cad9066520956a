/*
 * Toggles the gradient background from a second index stream, but only for an ad whose background
 * colour parses. Index 1 or 2 hides it, and index 0 shows it only when the view model's search tab
 * is the general tab, with a null tab counted as 0. Other values change nothing.
 */
package com.ss.android.ugc.aweme.commercialize.search

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.ui.SearchTypeConstants
import com.ss.android.ugc.aweme.discover.ui.background.BackgroundController

internal class TabIndexObserver(
    private val helper: SearchAdGradientHelper
) : Observer<Int?> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(index: Int?) {
        if (PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 74959).isSupported) {
            return
        }
        index ?: return
        val i = index
        if (!helper.hasValidBackgroundColor(helper.aweme)) {
            return
        }
        when(i) {
            1, 2 -> BackgroundController.setBackgroundVisible(false)
            0 -> {
                if (helper.viewModel.searchTabIndex.value
                        ?: 0 == SearchTypeConstants.GENERAL_INDEX)
                    BackgroundController.setBackgroundVisible(true)
            }
        }
    }
}
