package com.bytedance.lighten.options

/** The long form of q.a: starts an image load of a URI. */
object ImageRequestBuilder2 {
    @JvmStatic
    fun load(uri: String?): ImageRequestBuilder = ImageLoader.load(uri)

    @JvmStatic
    fun load(source: com.ss.android.ugc.aweme.base.ImageSource?): ImageRequestBuilder = ImageLoader.load(source)
}
