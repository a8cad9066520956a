package com.bytedance.ies.bullet.core.params

import android.net.Uri
import com.bytedance.ies.bullet.core.kit.Session

/**
 * Supplies the Bundle that a session parses before its URI, and hears when parsing is done.
 */
interface BundleProvider {
    fun provideBundle(): Any?
    fun onParamsParsed(session: Session, uri: Uri, params: UriProvider)
}
