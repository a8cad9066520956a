/*
 * Reports a kit instance's type as a short string when invoked: "rn" for KitType.RN and "web" for
 * every other kit type.
 */
package com.ss.android.ugc.aweme.discover.ui.bullet

import com.bytedance.ies.bullet.core.kit.KitInstance
import com.bytedance.ies.bullet.core.kit.KitType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class BulletTypeProvider(
    private val kit: KitInstance
) : () -> String {

    companion object {
	
        var patchRedirect: ChangeQuickRedirect? = null
        
    }

    override fun invoke(): String {
	   val redirectParams = emptyArray<Any>()
	   val patchRedirectResult =
		  PatchProxy.proxy(
			 redirectParams,
			 this,
			 patchRedirect,
			 false,
			 89926
		  )
	   // A patch in patchRedirect can supply the string instead; the cast assumes that patch
	   // returns a String.
	   if (patchRedirectResult.isSupported) {
		  return patchRedirectResult.result as String
	   }
	  return when (kit.kitType) {
		    KitType.RN -> "rn"
		    else -> "web"
	    }
    }

}
