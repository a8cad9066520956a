/*
 * Callbacks for page scroll progress, given as a position and offsets, and for page selection.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation.widget

interface PageChangeListener {

  fun onPageScrolled(
    position: Int,
    positionOffset: Float,
    positionOffsetPixels: Int
  )

  fun onPageSelected(position: Int)
}
