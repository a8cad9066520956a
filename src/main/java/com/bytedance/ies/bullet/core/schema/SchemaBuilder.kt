/*
 * Starts from a URI builder whose scheme and authority are both bullet, and collects a target URI
 * and package names into UriParams, which getUriProvider returns. Each with-method returns this
 * builder, so calls can be chained.
 */
package com.bytedance.ies.bullet.core.schema

import android.net.Uri
import com.bytedance.ies.bullet.core.uri.BuilderProvider
import com.bytedance.ies.bullet.core.uri.UriBuilderBase
import com.bytedance.ies.bullet.core.params.UriProvider

class SchemaBuilder : UriBuilderBase<SchemaBuilder>(Uri.Builder().scheme("bullet").authority("bullet")) {

    internal val params: UriParams = UriParams()

    fun withUri(uri: Uri) = also {
        params.uri %= uri
    }

    fun withBuilder(builder: BuilderProvider<Uri.Builder>) = also {
        params.uri %= builder.value.build()
    }

    fun withPackages(packages: List<String>) = also {
        params.packages %= packages
    }

    override fun getUriProvider(): UriProvider = params

}
