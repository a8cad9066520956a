/*
 * Uri builder that gets its building from UriBuilderBase and supplies one KitUriHelper per
 * builder, returned on each call as the UriProvider.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.uri.UriBuilderBase
import com.bytedance.ies.bullet.core.params.UriProvider

class KitUriBuilder(uriBuilder: Uri.Builder) : UriBuilderBase<KitUriBuilder>(uriBuilder) {

    private val helper: KitUriHelper = KitUriHelper()

    override fun getUriProvider(): UriProvider = helper

}
