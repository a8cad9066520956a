/*
 * Provides an observer-id predicate over ShowTimerEvent, nested in MainActivityShowTimer, usable
 * wherever a function from ShowTimerEvent to Boolean is accepted.
 */
package com.ss.android.ugc.aweme.main.screenburn

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class MainActivityShowTimer {
  // Matches events that belong to the given observer.
  class ObserverIdMatcher internal constructor(private val observerId: Int) : Function1<ShowTimerEvent, Boolean> {
    /**
     * Returns the patched result when PatchProxy supports the call, otherwise compares the event's
     * observerId with the constructor's.
     */
    override fun invoke(event: ShowTimerEvent): Boolean {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(event), this, changeQuickRedirect, false, 137960)
      return if (result.isSupported) (result.result as Boolean) else event.observerId == observerId
    }

    companion object {
      private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }
}
