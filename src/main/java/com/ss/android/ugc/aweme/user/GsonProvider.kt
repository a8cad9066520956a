/*
 * Singleton function object that builds a new Gson on every invocation, so callers never share one
 * instance unless a patch supplies it.
 */
package com.ss.android.ugc.aweme.user

import com.google.gson.Gson
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GsonProvider : () -> Gson {
  override fun invoke(): Gson = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 198030).let { result ->
      if (result.isSupported) {
        result.result as Gson
      } else {
        Gson()
      }
    }
  @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

}
