/*
 * Ties one list item's TextureView to that position's video engine for as long as its surface
 * lives. When a surface texture appears, it wraps it in a Surface and gives that to the engine.
 * The first time only, it also sizes the view and auto-plays item 0. When the texture is
 * destroyed, it detaches the engine it actually used and releases the Surface.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.graphics.SurfaceTexture
import android.view.Surface
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.adaptation.SimpleAdaptationManager
import android.view.TextureView
import com.ss.ttvideoengine.TTVideoEngine

class VideoSurfaceListener(
  private val adapter: ListVideoAdapter,
  private val position: Int,
  private val holder: VideoViewHolder
) : TextureView.SurfaceTextureListener {
  /**
   * Cleared after the first available surface, so a texture recreated later reattaches the engine
   * without resizing or replaying item 0.
   */
  private var initialSetupPending: Boolean = true

  private var engineSurface: Surface? = null

  /**
   * The engine given engineSurface: by the time the texture goes, the list may hold the next
   * question's engines, and fewer of them.
   */
  private var surfaceEngine: TTVideoEngine? = null

  override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
    val newSurface = Surface(surfaceTexture)
    engineSurface = newSurface
    surfaceEngine = adapter.mVideoEngines.get(position).also { it.setSurface(newSurface) }
    if (initialSetupPending) {
      val data = adapter.videoList.get(position)
      val textureView = holder.textureView
      // Known dimensions go to the session helper for sizing. A zero or negative width or height
      // falls back to filling the screen.
      if (data.width > 0 && data.height > 0) {
        adapter.simpleInfinityScreenHelper.adjustVideoSize(adapter.context, data, textureView)
      } else {
        val screenWidth = SimpleAdaptationManager.screenWidth()
        val screenHeight = adapter.simpleAdaptationManager.screenHeight
        adapter.adjustTextureViewSize(textureView, screenWidth, screenHeight)
      }
      if (position == 0) {
        adapter.mVideoEngines.get(0).play()
      }
      initialSetupPending = false
    }
  }

  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int): Unit {
  }

  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
    surfaceEngine?.setSurface(null)
    surfaceEngine = null
    engineSurface?.release()
    engineSurface = null
    return true
  }

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture): Unit {
  }
}
