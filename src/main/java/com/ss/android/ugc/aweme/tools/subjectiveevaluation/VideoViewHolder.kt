/*
 * Holds the views of one evaluation video item. The play, error and placeholder images are looked
 * up when the holder is built, while the texture view is found on first access and then cached.
 * Both hide methods use GONE, so hidden views also give up their layout space.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import com.ss.android.ugc.aweme.R
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

class VideoViewHolder(
  val view: View
) : RecyclerView.ViewHolder(view) {
  var playIcon: ImageView

  var errorIcon: ImageView

  private val _textureView by lazy {
    view.findViewById<TextureView>(R.id.evaluation_texture_view)
  }

  val textureView: TextureView
    get() = _textureView

  var placeholderView: ImageView

  fun hidePlayIcon(): Unit {
    playIcon.visibility = View.GONE
  }

  fun hidePlaceholder(): Unit {
    placeholderView.visibility = View.GONE
  }

  init {
    playIcon = view.findViewById<ImageView>(R.id.iv_evaluation_play_video)
    errorIcon = view.findViewById<ImageView>(R.id.iv_evaluation_play_error)
    placeholderView = view.findViewById<ImageView>(R.id.iv_video_placeholder)
  }
}
