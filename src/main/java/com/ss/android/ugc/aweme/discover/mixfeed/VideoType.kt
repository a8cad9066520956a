/*
 * Lists three video kinds, each tied to a fixed lowercase string in value, kept separate from the
 * enum constant's own name.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import com.meituan.robust.ChangeQuickRedirect

enum class VideoType(val value: String) {
    AWEME_VIDEO(value = "aweme_video"),

    XIGUA_VIDEO(value = "xigua_video"),

    AWEME_VIDEO_AD(value = "aweme_video_ad");

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
