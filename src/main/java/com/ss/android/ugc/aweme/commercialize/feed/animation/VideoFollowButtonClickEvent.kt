/*
 * Follow-button tap event whose targetHashCode lets each subscriber compare it with its own host's
 * hash before acting.
 */
package com.ss.android.ugc.aweme.commercialize.feed.animation

class VideoFollowButtonClickEvent(@JvmField val targetHashCode: Int, @JvmField val model: VideoFollowButtonClickModel) {
}
