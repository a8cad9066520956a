/*
 * Routes bullet URIs to the container. onContainerReady must run first to set core and subscribe
 * the session registry; after that, resolve parses the URI and asks core to open it under a fresh
 * scheme id. Session lookups go to the same registry, and release unsubscribes the registry and
 * clears its sessions.
 */
package com.bytedance.ies.bullet.core.schema

import android.net.Uri
import com.bytedance.ies.bullet.core.BulletContainer
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.Feature
import com.bytedance.ies.bullet.core.kit.Scheme
import com.bytedance.ies.bullet.core.kit.Session
import com.bytedance.ies.bullet.core.kit.SessionManager
import com.bytedance.ies.bullet.core.kit.SessionRegistry
import com.bytedance.ies.bullet.core.uri.DefaultUriHandler
import com.bytedance.ies.bullet.core.uri.UriHandler
import java.util.UUID

class UriRouter : UriResolver {

    internal lateinit var core: BulletContainer

    private val scopeManager: SessionManager = SessionRegistry()

    override fun resolve(uri: Uri, providerFactory: ContextContainer, resolve: (Session, Uri, Boolean) -> Unit, reject: (Throwable) -> Unit) {
        // Registers a DefaultUriHandler under UriHandler in the given context before the URI is
        // parsed.
        providerFactory.registerValue(UriHandler::class.java, DefaultUriHandler())
        val uriParams = UriParams()
        uriParams.parse(Uri::class.java, uri)
        // Only a parsed inner uri leads to openSchema, with blank package names dropped and
        // missing packages turned into an empty list; otherwise reject receives an
        // IllegalStateException naming the input.
        uriParams.uri.value?.let {
            core.openSchema(scopeManager, Scheme(schemeSupplier.invoke()), it, uriParams.packages.value?.filter { it.isNotBlank() }
                    ?: emptyList(), providerFactory, resolve, reject)
        } ?: reject(IllegalStateException("bullet uri parse failed $uri"))
    }

    override fun onContainerReady(coreProvider: BulletContainer.ContainerProvider) {
        coreProvider.container.let {
            it.addObserver(scopeManager)
            core = it
        }
    }

    override fun <T : Feature<*, *, *, *>> findSession(clazz: Class<out T>) =
            scopeManager.findSession(clazz)

    override fun findSessionById(sessionId: String) =
            scopeManager.findSessionById(sessionId)

    override fun release() {
        // core is lateinit, so this check avoids an exception when release runs before
        // onContainerReady.
        if (this::core.isInitialized)
            core.removeObserver(scopeManager)
        scopeManager.clearSessions()
    }

    companion object {
        /**
         * Each call yields a new random UUID string, so every resolve gets its own Scheme id.
         */
        private val schemeSupplier: () -> String = { UUID.randomUUID().toString() }
    }
}
