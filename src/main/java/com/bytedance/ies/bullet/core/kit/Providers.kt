package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.params.UriProvider

/**
 * Hears of a session's life; interceptUri may rewrite or refuse its URI before it loads.
 */
interface Listener {
    fun interceptUri(session: Session, uri: Uri, resolve: (Uri) -> Unit, reject: (Throwable) -> Unit) {
        resolve(uri)
    }

    fun onUriLoaded(session: Session, uri: Uri) {}
    fun onSessionStart(session: Session) {}
    fun onSessionError(session: Session, e: Throwable?) {}
}

/** Creates the typed parameters that a session parses from its URI. */
interface Provider<T> {
    fun createParams(providerFactory: ContextContainer): UriProvider?
}

/** Creates a session's listener. */
interface ProviderEntry<T> {
    fun createListener(providerFactory: ContextContainer): Listener?
}

/** A kit's providers for one package bundle. */
interface IKitPackageProviderFactory<S, D> {
    fun createProvider(providerFactory: ContextContainer): Provider<Any>?
    fun createProviderEntry(providerFactory: ContextContainer): ProviderEntry<Any>?
}

/** Hands out the kit instances (sessions) that a container opened. */
interface KitCallback {
    fun <T : Kit<*, *, *, *>> getInstanceByClass(clazz: Class<out T>): KitInstanceApi?
    fun getInstanceBySession(sessionId: String): KitInstanceApi?
}
