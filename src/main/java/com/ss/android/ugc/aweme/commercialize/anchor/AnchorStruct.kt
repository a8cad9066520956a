package com.ss.android.ugc.aweme.commercialize.anchor

/**
 * An anchor (a link shown under a video) chosen for the video being published: its type and name,
 * and whether it is hidden from the list.
 */
class AnchorStruct {
    var type: Int = 0
    var name: String? = null
    var hidden: Boolean = false
}
