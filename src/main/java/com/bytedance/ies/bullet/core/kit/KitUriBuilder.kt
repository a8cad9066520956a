package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.uri.UriBuilderBase
import com.bytedance.ies.bullet.core.uri.UriProvider

class KitUriBuilder(uriBuilder: Uri.Builder) : UriBuilderBase(uriBuilder) {

    private val helper: KitUriHelper = KitUriHelper()

    /**
     * Returns the same helper instance every time this builder is asked.
     */
    override fun uriProvider(): UriProvider = helper

}
