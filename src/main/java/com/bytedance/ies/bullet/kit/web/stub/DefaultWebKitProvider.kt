/*
 * Gives an open WebKitProvider whose four getters all return null, so a caller gets no kit,
 * params, chrome client or client from it.
 */
package com.bytedance.ies.bullet.kit.web.stub

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.BulletKit
import com.bytedance.ies.bullet.kit.web.BulletWebParams
import com.bytedance.ies.bullet.kit.web.KitWebChromeClient
import com.bytedance.ies.bullet.kit.web.KitWebClient
import com.bytedance.ies.bullet.kit.web.WebKitProvider

open class DefaultWebKitProvider : WebKitProvider {
    /**
     * Because this method is final, subclasses can't change it: it returns null whatever
     * providerFactory holds.
     */
    final override fun getKit(providerFactory: ContextContainer): BulletKit? {
        return null
    }

    /**
     * This method is open, unlike getKit and getClient, so a subclass can supply params here.
     */
    override fun getParams(): BulletWebParams? {
        return null
    }

    override fun getChromeClient(): KitWebChromeClient? {
        return null
    }

    final override fun getClient(): KitWebClient? {
        return null
    }
}
