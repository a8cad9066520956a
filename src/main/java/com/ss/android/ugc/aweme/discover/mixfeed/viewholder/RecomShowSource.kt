/*
 * Cause of a panel show, each with a string key.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

enum class RecomShowSource(val key: String) {
  CLICK_VIDEO_BACK("click_video_back"), VIDEO_AUTOPLAY("video_autoplay")
}
