/*
 * Feeds a RecyclerView of evaluation videos, where item i is shown by engine i of a parallel
 * engine list. videoList and mVideoEngines must therefore line up index for index, with at least
 * as many engines as items. Binding wires each item's tap, play button and surface listeners to
 * its position and hands that position's engine its URL. The surface listener later sizes the
 * texture and attaches the engine to it.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import com.ss.android.ugc.aweme.R
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.utils.getUniqueKey
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.adaptation.EvaluationSession
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.adaptation.SimpleAdaptationManager
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationVideoModel
import com.ss.ttvideoengine.TTVideoEngine

class ListVideoAdapter(
  val context: Context,
  val videoList: List<EvaluationVideoModel>,
  val mVideoEngines: List<TTVideoEngine>,
  val simpleAdaptationManager: SimpleAdaptationManager,
  val simpleInfinityScreenHelper: EvaluationSession,
) : RecyclerView.Adapter<VideoViewHolder>() {
  override fun getItemCount(): Int = videoList.size

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(R.layout.item_evaluation_video, parent, false)
    return VideoViewHolder(view)
  }

  /**
   * Each bind installs fresh listeners, so a recycled holder drops the previous position's
   * handlers. The placeholder is reset to visible at 2x scale until something hides it.
   */
  override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
    holder.itemView.setOnClickListener(ItemClickListener(this, position, holder))
    holder.playIcon.setOnClickListener(PlayButtonClickListener(this, position, holder))
    holder.placeholderView.scaleX = 2.0f
    holder.placeholderView.scaleY = 2.0f
    holder.placeholderView.visibility = View.VISIBLE
    holder.textureView.surfaceTextureListener = VideoSurfaceListener(this, position, holder)
    val data = videoList.get(position)
    // The URL is loaded through the data loader under the key built from the model, so the same
    // video maps to the same cache key.
    mVideoEngines.get(position).setDirectUrlUseDataLoader(data.videoUrl, data.getUniqueKey())
  }

  fun adjustTextureViewSize(textureView: View, screenWidth: Int, screenHeight: Int): Unit {
    val layoutParams = textureView.layoutParams as ViewGroup.MarginLayoutParams
    // Resizes only when either dimension differs, for example 1080x1920 params against a 1080x2340
    // screen. Below KitKat the params are written back every time.
    if (layoutParams.width != screenWidth || layoutParams.height != screenHeight || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      layoutParams.width = screenWidth
      layoutParams.height = screenHeight
      textureView.layoutParams = layoutParams
    }
  }
}
