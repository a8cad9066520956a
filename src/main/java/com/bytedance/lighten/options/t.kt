package com.bytedance.lighten.options

/** The short name of an image load's builder. */
typealias t = ImageRequestBuilder
