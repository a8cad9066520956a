package com.bytedance.lighten.options

/** The long form of q.a: starts an image load of a URI. */
object ImageRequestBuilder2 {
    @JvmStatic
    fun load(uri: String?): ImageRequestBuilder = ImageLoader.load(uri)
}
