package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

/** The effects or photo template card that holds an aladdin video card: told when the video card lets go of its data. */
interface PropsAndPhotosTemplate {
    fun onUnbind()
}
