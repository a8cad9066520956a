/*
 * Click handler that reports the click to ClickAgent and then asks the given
 * SelectBaseEpisodesFragment to load data.
 */
package com.ss.android.ugc.aweme.discover.ui.episode.ui

import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class SelectBaseEpisodesClickListener(
    private val fragment: SelectBaseEpisodesFragment
) : View.OnClickListener {

    companion object {
	
        var patchRedirect: ChangeQuickRedirect? = null
        
    }

    override fun onClick(v: View) {
	   val redirectParams = arrayOf<Any?>(v)
	   val patchRedirectResult =
		  PatchProxy.proxy(
			 redirectParams,
			 this,
			 patchRedirect,
			 false,
			 89969
		  )
	   // When a patch in patchRedirect handles the click, neither ClickAgent nor loadData runs.
	   if (patchRedirectResult.isSupported) {
		  return
	   }
	  ClickAgent.onClick(v)
	  fragment.loadData()
    }

}
