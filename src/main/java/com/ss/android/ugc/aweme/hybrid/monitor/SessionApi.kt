/*
 * Pairs an API interface class with a factory that builds it from a Uri, a RequestContext and an
 * optional string map.
 */
package com.ss.android.ugc.aweme.hybrid.monitor

import android.net.Uri
import kotlin.reflect.KClass

class SessionApi<T : HybridApi> constructor(
        val iApi: KClass<T>,
        val provider: (Uri, RequestContext, Map<String, String>?) -> T
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionApi<*>) return false

        if (iApi != other.iApi) return false
        // Lambdas without their own equals compare by identity, so separately created providers
        // make two instances unequal.
        if (provider != other.provider) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iApi.hashCode()
        // Combines both fields with the multiplier 31, so objects equal under equals share a hash.
        result = 31 * result + provider.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionApi(iApi=$iApi, provider=$provider)"
    }
}
