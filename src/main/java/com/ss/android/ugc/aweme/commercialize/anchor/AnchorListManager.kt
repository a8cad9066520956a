package com.ss.android.ugc.aweme.commercialize.anchor

/**
 * The anchors of the video being published, kept while its publish page is open.
 */
object AnchorListManager {
    var anchorCache: MutableList<AnchorStruct>? = null
}
