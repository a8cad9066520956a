/*
 * Tap handler for a whole list item that toggles its video. If the engine at the bound position is
 * playing, it is paused and the play icon is animated in; otherwise that engine plays and the icon
 * is hidden. The position is fixed at bind time and indexes the adapter's engine list directly.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.utils.isPlaying

class ItemClickListener(
  private val adapter: ListVideoAdapter,
  private val position: Int,
  private val holder: VideoViewHolder
) : View.OnClickListener {
  override fun onClick(v: View) {
    if (isPlaying(adapter.mVideoEngines.get(position))) {
      adapter.mVideoEngines.get(position).pause()
      // Show the play icon with a short scale-in and fade animation
      holder.playIcon.visibility = View.VISIBLE
      val scaleX = ObjectAnimator.ofFloat(holder.playIcon, "scaleX", 4.0f, 2.0f)
      val scaleY = ObjectAnimator.ofFloat(holder.playIcon, "scaleY", 4.0f, 2.0f)
      // imageAlpha runs 0 to 255, so 127 leaves the icon about half opaque. Meanwhile it shrinks
      // from 4x to 2x, all over 150 ms.
      val alpha = ObjectAnimator.ofInt(holder.playIcon, "imageAlpha", 0, 127)
      val animatorSet = AnimatorSet()
      animatorSet.duration = 150L
      animatorSet.play(scaleX).with(scaleY).with(alpha)
      animatorSet.start()
    } else {
      adapter.mVideoEngines.get(position).play()
      holder.hidePlayIcon()
    }
  }
}
