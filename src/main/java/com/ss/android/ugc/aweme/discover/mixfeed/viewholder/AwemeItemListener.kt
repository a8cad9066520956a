/*
 * Callbacks for clicks and impressions of topic items, with each item's adapter position.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.view.View

import com.ss.android.ugc.aweme.discover.mixfeed.Topic

interface AwemeItemListener {

  fun onItemClick(position: Int, view: View, topic: Topic)

  fun onItemShow(position: Int, topic: Topic)
}
