/*
 * Skips the wait when the fetch state says this item is timing. It cancels the delayed runnable,
 * finishes the fetch for this position and shows words at once as an autoplay show. A null state,
 * or a state for another position or stage, is ignored.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import com.ss.android.ugc.aweme.discover.mixfeed.RecomWordFetchState
import com.ss.android.ugc.aweme.discover.mixfeed.WordFetchStage

class TimingEventAction(private val owner: SearchRecomWordController) : (RecomWordFetchState?) -> Unit {
  companion object {
    @JvmStatic
    private val changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(state: RecomWordFetchState?) {
		if (PatchProxy.proxy(arrayOf(state), this, changeQuickRedirect, false, 87676).isSupported) {
			return
		}
		if (state == null) return
		if (state.stage == WordFetchStage.TIMING
      && state.index == owner.videoViewHolder.layoutPosition) {
      // 如果正在等待结果，那么就自动触发请求
      owner.mainHandler.removeCallbacks(owner.autoPlayRunnable)
      owner.recomWordModel.finishFetch(owner.videoViewHolder.layoutPosition)
      // Uses VIDEO_AUTOPLAY, the same source as the delayed path, so a network request can still
      // follow when no cached result exists.
      owner.showRecomWords(RecomShowSource.VIDEO_AUTOPLAY)
    }
  }
}
