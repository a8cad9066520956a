/*
 * Applies a fallback policy to a failed kit unit: BREAK and UriMismatchException return the input
 * unchanged.
 */
package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.processor.Policy
import com.bytedance.ies.bullet.core.processor.PolicyHandler

object UriFallbackHandler : PolicyHandler<KitProcessUnit> {
    override fun applyPolicy(policy: Policy, input: KitProcessUnit, e: Throwable?): KitProcessUnit {
        val unit = input
        return if (policy == Policy.BREAK) {
            unit
        } else {
            if (e is UriMismatchException) unit else {
                // Otherwise the fallback Uri read from the unit's own Uri is rebuilt with the
                // original Uri copied in; with no fallback, the unit is kept.
                val uri = FallbackUriParams().apply { parse(Uri::class.java, unit.uri) }.fallbackUri.value
                if (uri != null) {
                    val builder = KitUriBuilder(uri.buildUpon())
                    builder.copy(unit.uri)
                    val newUri = builder.toUriBuilder().build()
                    if (newUri != null) KitProcessUnit(newUri, unit.providerFactory) else unit
                } else unit
            }
        }
    }
}
