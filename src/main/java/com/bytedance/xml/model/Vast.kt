package com.bytedance.xml.model

/** A parsed VAST document: its creatives. */
class Vast {
    var creativeList: List<VastCreative>? = null
}
