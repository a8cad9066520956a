/*
 * Loads a cert implementation by reflection the first time it is needed and forwards cert start
 * requests to it. If loading fails, the call is skipped and the next call tries to load it again.
 */
package com.ss.android.ugc.aweme.cert_api

import android.content.Context

object AwemeCertProxy {

    @Volatile
    var cert: IAwemeCert? = null

    fun startCert(context: Context, uid: String, merchantId: String, busiType: String, source: String): Boolean {
        if (cert == null) {
            tryLoadCertPlugin()
        }
        cert?.startCert(context, uid, merchantId, busiType, source)
        return true
    }

    fun tryLoadCertPlugin() {
        if (cert == null) {
            // Double-checked locking on the volatile field means only one thread creates the
            // implementation.
            synchronized(AwemeCertProxy) {
                if (cert == null) {
                    try {
                        cert = Class.forName("com.ss.android.ugc.aweme.cert_plugin.AwemeCertImpl")
                            .newInstance() as IAwemeCert
                    } catch (e: Throwable) {
                        // Plugin not available; cert stays unset.
                    }
                }
            }
        }
    }

}
