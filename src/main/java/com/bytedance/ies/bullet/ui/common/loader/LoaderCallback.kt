/*
 * Callback contract for loading a uri into a container view. Implementations create the provider
 * container and the container ViewGroup for a context, and start a kit load from a uri, a config
 * bundle and a UriProvider. They then receive load start, failure and success events from
 * ContainerLoader. On kit instance success, the list of wrapped views comes with the instance and
 * a cached flag.
 */
package com.bytedance.ies.bullet.ui.common.loader

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.params.UriProvider
import com.bytedance.ies.bullet.ui.common.ContainerLoader
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper

interface LoaderCallback : ContainerLoader.LoadCallback, com.bytedance.ies.bullet.ui.common.b.b {
    fun createProvider(context: Context): ContextContainer
    val container: ViewGroup
    val host: ContainerHost
    fun createContainer(context: Context): ViewGroup
    fun loadKit(
        uri: Uri,
        config: Bundle,
        providerFactory: UriProvider
    )

    override fun onLoadFail(uri: Uri, e: Throwable)

    override fun onLoadKitInstanceSuccess(
        viewComponents: List<ViewWrapper<out View>>,
        uri: Uri,
        instance: KitInstanceApi,
        cached: Boolean
    )

    override fun onLoadStart(uri: Uri)

    override fun onLoadUriSuccess(view: View, uri: Uri, instance: KitInstanceApi)
}
