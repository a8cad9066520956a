/*
 * Event whose a() returns the fixed name "viewAppear"; b() returns null, since data is never
 * assigned.
 */
package com.ss.android.ugc.aweme.commercialize.feed.presenter

import com.bytedance.ies.bullet.core.kit.bridge.k

class ViewAppearEvent : k {
    private val eventName = "viewAppear"
    override fun a(): String {
        return eventName
    }

    private var data: Any? = null
    override fun b(): Any? {
        return data
    }
}
