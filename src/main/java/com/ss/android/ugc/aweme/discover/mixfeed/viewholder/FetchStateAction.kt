/*
 * Starts the auto-show countdown for the owner's video item. Unless the model's fetch state
 * already refers to this position in a stage other than FINISHED, it publishes TIMING for the
 * position. It then posts the owner's autoPlayRunnable to run after showDelayMs.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import com.ss.android.ugc.aweme.discover.mixfeed.RecomWordFetchState
import com.ss.android.ugc.aweme.discover.mixfeed.WordFetchStage

class FetchStateAction(private val owner: SearchRecomWordController) : (RecomWordFetchState?) -> Unit {
  companion object {
    @JvmStatic
    private val changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(state: RecomWordFetchState?) {
		if (PatchProxy.proxy(arrayOf(
					state
				), this, changeQuickRedirect, false, 87678
			).isSupported
		) {
			return
		}
		// A null state also counts as a different position, so it starts timing too. A FINISHED
		// round for this same position is restarted.
		if (state?.index != owner.videoViewHolder.layoutPosition || state?.stage == WordFetchStage.FINISHED) {
      val position = owner.videoViewHolder.layoutPosition
      owner.recomWordModel.getStateLiveData().value = RecomWordFetchState(position, WordFetchStage.TIMING)
      owner.mainHandler.postDelayed(owner.autoPlayRunnable, owner.showDelayMs)
    }
  }
}
