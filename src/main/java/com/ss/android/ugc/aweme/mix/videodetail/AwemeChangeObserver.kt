/*
 * Refreshes a mix list holder whenever the current video changes, telling it whether its own video
 * is now current.
 */
package com.ss.android.ugc.aweme.mix.videodetail

import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.main.page.AwemeChangeCallBack

class AwemeChangeObserver(private val holder: MixListViewHolder, private val aweme: Aweme) :
    AwemeChangeCallBack.OnAwemeChangeListener {

    override fun onAwemeChanged(currentAweme: Aweme?) {
        // The flag is true only when the new current video equals the video this observer was
        // built with.
        holder.update(holder.contentView, aweme == currentAweme)
    }
}
