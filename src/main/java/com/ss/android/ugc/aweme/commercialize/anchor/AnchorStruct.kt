package com.ss.android.ugc.aweme.commercialize.anchor

import com.ss.android.ugc.aweme.base.model.UrlModel

/**
 * An anchor (a link shown under a video) that the video being published may carry: its type and
 * name, its icon, the page it opens (scheme), and whether it is hidden from the list.
 */
class AnchorStruct {
    var type: Int = 0
    var name: String? = null
    var hidden: Boolean = false
    var icon: UrlModel? = null
    var scheme: String? = null
}
