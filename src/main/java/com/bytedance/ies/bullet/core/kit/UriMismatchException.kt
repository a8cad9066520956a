/*
 * Exception whose message joins the KitApi's simple class name with the Uri it would not match,
 * keeping an optional cause.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri

class UriMismatchException constructor(kitApi: KitApi<*, *, *, *>,
                                 uri: Uri,
                                 e: Throwable? = null) : Exception(StringBuilder().apply {
    append(kitApi::class.java.simpleName)
    append(" won't match uri: ")
    append(uri)
}.toString(), e)
