/*
 * Reacts to a new word result. It shows the owner's panel when the result's displaying index
 * matches the item's position. It hides the panel when the data is null or aimed at another
 * position.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import com.ss.android.ugc.aweme.discover.mixfeed.RecomWordData

class RecomWordChangeAction(private val owner: SearchRecomWordController) : (RecomWordData?) -> Unit {
  companion object {
    @JvmStatic
    private val changeQuickRedirect: ChangeQuickRedirect? = null
  }

  override fun invoke(data: RecomWordData?) {
		if (PatchProxy.proxy(arrayOf(data), this, changeQuickRedirect, false, 87675).isSupported) {
			return
		}
		if (data == null || data.displayingIndex != owner.videoViewHolder.layoutPosition) {
			owner.recomWordsHolder?.hide()
		} else {
			if (data.displayingIndex == owner.videoViewHolder.layoutPosition) {
				// Called without a source, so only a cached result can be reposted and no request
				// is made.
				owner.showRecomWords()
			}
		}
  }
}
