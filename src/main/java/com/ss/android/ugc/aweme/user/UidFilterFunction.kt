/*
 * Filter over user-store states that keeps a state only when its uid is absent from uidList. With
 * ["1", "2"], uid "3" passes and "1" is rejected, and an empty list lets every state through.
 */
package com.ss.android.ugc.aweme.user

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UidFilterFunction(private val uidList: List<String>) :
    (UserStore.UserStoreState) -> Boolean {
  override fun invoke(state: UserStore.UserStoreState): Boolean = PatchProxy.proxy(
            arrayOf<Any?>(state), this, changeQuickRedirect, false, 198034).let { result ->
      if (result.isSupported) {
        result.result as Boolean
      } else {
        !uidList.contains(state.uid)
      }
    }
  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }

}
