package com.bytedance.ies.bullet.core

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.ContainerObserver
import com.bytedance.ies.bullet.core.kit.KitApi
import com.bytedance.ies.bullet.core.kit.KitDescriptor
import com.bytedance.ies.bullet.core.kit.SchemaOptions
import com.bytedance.ies.bullet.core.kit.SchemaSource
import com.bytedance.ies.bullet.core.kit.Session

/**
 * Extends ContainerObserver, so a container can itself be passed to another container's
 * addObserver.
 */
interface BulletContainer: ContainerObserver {
    interface ContainerCallback {
        /**
         * Receives the provider rather than the container, so the container is reached through
         * provider.container.
         */
        fun onContainerReady(provider: ContainerProvider)
    }

    /**
     * ApiHost implements this to expose the container behind a host.
     */
    interface ContainerProvider {
        val container: BulletContainer
    }

    /**
     * Provides the available Kit instances in the container.
     */
    val kits: List<KitApi<*, *, *, *>>

    /**
     * Creates a Kit instance with the given descriptor.
     */
    fun createKit(descriptor: KitDescriptor): KitApi<*, *, *, *>

    /**
     * Adds an Observer to be notified of container events.
     */
    fun addObserver(observer: ContainerObserver)

    /**
     * Opens a Schema with the given source, options, and parameters.
     */
    fun openSchema(
        schema: SchemaSource,
        options: SchemaOptions,
        uri: Uri,
        segments: List<String>,
        providerFactory: ContextContainer,
        onSuccess: (Session, Uri, Boolean) -> Unit,
        onError: (Throwable) -> Unit
    )

    /**
     * The Provider Factory for the container.
     */
    val providerFactory: ContextContainer

    /**
     * Removes an Observer from being notified of container events.
     */
    fun removeObserver(observer: ContainerObserver)
}
