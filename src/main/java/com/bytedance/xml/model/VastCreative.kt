package com.bytedance.xml.model

/** A creative of a VAST document, with its icons. */
class VastCreative {
    var iconList: List<VastIcon>? = null
}
