package com.ss.android.ugc.aweme.shortvideo.ui

import androidx.fragment.app.Fragment
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import com.ss.android.ugc.aweme.miniapp.anchor.AnchorLinks
import com.ss.android.ugc.aweme.services.publish.AVPublishContentType
import com.ss.android.ugc.aweme.services.publish.ExtensionMisc

/** The POI anchor of the publish page: a place is picked on the POI anchor picker. */
object PoiAnchorHandler {
    /** Opens the picker while the page's fragment is in an activity (for videos and photos alike). */
    fun handle(misc: ExtensionMisc, fragment: Fragment, contentType: AVPublishContentType) {
        val activity = fragment.activity ?: return
        AnchorLinks.openLink(activity, AnchorType.POI)
    }
}
