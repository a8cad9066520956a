package com.bytedance.xml.model

/** An icon of a VAST creative (its program, such as AdChoices) and the image URLs it shows. */
class VastIcon {
    var program: String? = null
    var staticResource: List<String>? = null
}
