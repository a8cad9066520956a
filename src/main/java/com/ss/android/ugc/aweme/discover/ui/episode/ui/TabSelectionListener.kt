/*
 * Recolors the text of custom tabs in a TabLayout as the selection changes: the selected tab's
 * episodes_tab_text gets episodes_tab_selected, the tab being left gets poi_spu_text, and
 * reselection does nothing. Colors are read through the SelectEpisodesContainerFragment's context
 * at each event.
 */
package com.ss.android.ugc.aweme.discover.ui.episode.ui

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

internal class TabSelectionListener(
    private val fragment: SelectEpisodesContainerFragment
) : TabLayout.OnTabSelectedListener {

    companion object {
	
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
    override fun onTabUnselected(tab: TabLayout.Tab?) {
	   val patchRedirect = patchRedirect
	   val redirectTarget = this
	   val redirectParams = arrayOf<Any?>(tab)
	   val patchRedirectResult =
		  PatchProxy.proxy(
			 redirectParams,
			 redirectTarget,
			 patchRedirect,
			 false,
			 89989
		  )
	   if (patchRedirectResult.isSupported) {
		  return
	   }
	  (tab?.customView?.findViewById<View>(R.id.episodes_tab_text) as TextView).setTextColor(fragment.context?.resources?.getColor(R.color.poi_spu_text) ?: 0)
    }
    /**
     * The cast needs each tab to have a custom view whose episodes_tab_text is a TextView; with no
     * context the color becomes 0, which is fully transparent.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
	   val redirectParams = arrayOf<Any?>(tab)
	   val patchRedirectResult =
		  PatchProxy.proxy(
			 redirectParams,
			 this,
			 patchRedirect,
			 false,
			 89988
		  )
	   if (patchRedirectResult.isSupported) {
		  return
	   }
	  (tab?.customView?.findViewById<View>(R.id.episodes_tab_text) as TextView).setTextColor(fragment.context?.resources?.getColor(R.color.episodes_tab_selected) ?: 0)
    }
}
