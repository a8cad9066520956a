/*
 * Adapts a Kotlin lambda that takes a nullable T to java.util.function.Predicate. Null arguments
 * reach the lambda unchanged, and a supported patch result replaces the lambda's answer.
 */
package com.ss.android.ugc.aweme.user

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.function.Predicate

class FunctionPredicate<T>(private val function: (T?) -> Boolean) : Predicate<T?> {
  override fun test(t: T?): Boolean = PatchProxy.proxy(
            arrayOf<Any?>(t), this, changeQuickRedirect, false, 198031).let { result ->
      if (result.isSupported) {
        result.result as Boolean
      } else {
        function(t)
      }
    }
  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
