/*
 * Play button handler that starts the engine at the bound position and hides the play icon,
 * without checking whether it is already playing.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.view.View

class PlayButtonClickListener(
  private val adapter: ListVideoAdapter,
  private val position: Int,
  private val holder: VideoViewHolder
) : View.OnClickListener {
  override fun onClick(v: View) {
    adapter.mVideoEngines.get(position).play()
    holder.hidePlayIcon()
  }
}
