/*
 * Describes a releasable resolver that turns a URI into a session, passing the session, a URI and
 * a flag to resolve on success or a Throwable to reject on failure.
 */
package com.bytedance.ies.bullet.core.schema

import android.net.Uri
import com.bytedance.ies.bullet.core.BulletContainer
import com.bytedance.ies.bullet.core.base.Releasable
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.Session
import com.bytedance.ies.bullet.core.kit.SessionProvider

interface UriResolver : Releasable, BulletContainer.ContainerCallback, SessionProvider {

    fun resolve(uri: Uri, providerFactory: ContextContainer, resolve: (Session, Uri, Boolean) -> Unit, reject: (Throwable) -> Unit)

}
