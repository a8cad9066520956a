/*
 * Loads a Uri into a kit instance by handing it, with one shared ContextContainer, to a UriRouter
 * that also answers lookups by kit class or session id. When the router reports a new
 * BaseViewComponent instance, its view components are loaded, bound and passed out before resolve
 * runs. A reused instance resolves at once with its existing components. The container starts with
 * the Android Context registered, and release clears the router and removes that Context.
 */
package com.bytedance.ies.bullet.ui.common

import android.content.Context
import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.ContainerProvider
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.Kit
import com.bytedance.ies.bullet.core.kit.KitInstanceApi
import com.bytedance.ies.bullet.core.schema.UriResolver
import com.bytedance.ies.bullet.core.schema.UriRouter
import com.bytedance.ies.bullet.ui.common.component.BaseViewComponent
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper

class BulletContainerImpl(context: Context) : BulletContainer {
    /**
     * One router serves both resolving in load and the session lookups in getInstanceByClass and
     * getInstanceBySession.
     */
    private val containerApi: UriResolver = UriRouter()
    override fun <T : Kit<*, *, *, *>> getInstanceByClass(clazz: Class<out T>): KitInstanceApi? =
        containerApi.findSession(clazz)

    override fun getInstanceBySession(sessionId: String): KitInstanceApi? =
        containerApi.findSessionById(sessionId)

    /**
     * Built once per BulletContainerImpl, so the same container object is handed to the router on
     * every load.
     */
    override val contextProviderFactory: ContextContainer = ContextContainer().apply {
        registerValue(Context::class.java, context)
    }

    override fun load(
        uri: Uri,
        injectFactory: ContextContainer,
        providerFactoryHandler: (ContextContainer) -> Unit,
        viewComponentHandler: (ViewWrapper<out View>) -> Unit,
        resolve: (KitInstanceApi, List<ViewWrapper<out View>>, Boolean) -> Unit,
        reject: (Throwable) -> Unit
    ) {
        // Merging before resolve lets the router and the kit see the caller's injected values
        // through the shared container.
        this.contextProviderFactory.merge(injectFactory)
        val providerFactory = this.contextProviderFactory
        // Registered on each load, so the container holds the Uri of the load in progress.
        providerFactory.registerValue(Uri::class.java, uri)
        containerApi.resolve(uri, this.contextProviderFactory,
            { instanceApi, loadUri, isNewInstance ->
                @Suppress("UNCHECKED_CAST")
                val kitContainer = instanceApi as? BaseViewComponent<View>
                // If the instance is not a BaseViewComponent, this callback returns without
                // calling resolve or reject.
                if (kitContainer != null) {
                    if (isNewInstance) {
                        // Runs only for a new instance, and before its components are loaded.
                        providerFactoryHandler(this.contextProviderFactory)
                        kitContainer.loadComponents(
                            kitContainer.ListUpdater(
                                { viewComponents ->
                                    if (viewComponents.isNotEmpty()) {
                                        // Only the first component gets observeAttach with the
                                        // resolved Uri; with three components, observeAttach runs
                                        // once, while bind and viewComponentHandler run for all
                                        // three in list order, then resolve runs once.
                                        var isFirstAttach: Boolean = false
                                        viewComponents.forEach {
                                            if (!isFirstAttach) {
                                                isFirstAttach = true
                                                kitContainer.observeAttach(it, loadUri)
                                            }
                                            kitContainer.bindComponent(it)
                                            viewComponentHandler(it)
                                        }
                                        resolve(kitContainer, viewComponents, isNewInstance)
                                    } else {
                                        // An empty component list ends the load with an
                                        // IllegalStateException naming the Uri.
                                        reject(IllegalStateException("initiateViewComponents failed for uri $loadUri"))
                                    }
                                }
                            ))
                    } else {
                        // A reused instance skips providerFactoryHandler, binding and
                        // viewComponentHandler, and resolves with the components it already holds.
                        resolve(kitContainer, kitContainer.components, isNewInstance)
                    }
                }
            },
            reject)
    }

    override fun onContainerReady(coreProvider: ContainerProvider) {
        containerApi.onContainerReady(coreProvider)
    }

    override fun release() {
        containerApi.release()
        // Drops the Context registered at construction so the shared container no longer holds it
        // after release.
        contextProviderFactory.remove(Context::class.java)
    }
}
