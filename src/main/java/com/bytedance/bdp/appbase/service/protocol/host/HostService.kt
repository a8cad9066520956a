/*
 * Declares the host-side calls a mini app needs. Sign-in and schema opening answer later through
 * listener callbacks, while the info getters return their value directly.
 */
package com.bytedance.bdp.appbase.service.protocol.host

import android.net.Uri
import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.SandboxAppContext

/** What a mini app asks of its host: the host's info and user, sign-in, and opening schemas. */
abstract class HostService(context: SandboxAppContext) : ContextService<SandboxAppContext>(context) {
    abstract fun getHostAppInfo(): HostAppInfo

    abstract fun getHostAppUserInfo(): HostAppUserInfo

    /**
     * The outcome arrives later through onLoginSuccess, or through onLoginFail with an error
     * message.
     */
    abstract fun loginHostApp(hostAppLoginListener: HostAppLoginListener)

    abstract fun openMiniApp(openMiniAppEntity: OpenMiniAppEntity)

    /**
     * The caller learns the outcome only through listener.onResult, as a success flag.
     */
    abstract fun openSchema(openSchemaEntity: OpenSchemaEntity, listener: OpenSchemaListener)

    interface HostAppLoginListener {
        fun onLoginSuccess()

        fun onLoginFail(errorMsg: String)
    }

    class OpenMiniAppEntity(val schema: String)

    class OpenSchemaEntity(val uri: Uri)

    interface OpenSchemaListener {
        fun onResult(success: Boolean)
    }
}
