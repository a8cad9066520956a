package com.ss.android.ugc.aweme.services.publish

import com.ss.android.ugc.aweme.base.model.UrlModel

/**
 * The anchor (link) chosen for the video being published, as the publish page's extensions
 * share it: its business type (AnchorType.TYPE), title, tag, icon, where it came from (source)
 * and its id.
 */
class AnchorTransData(
    val businessType: Int,
    val title: String?,
    val source: Int?,
    val anchorIcon: UrlModel? = null,
    val anchorTag: String? = null,
    val id: String? = null
)
