package com.bytedance.ies.bullet.kit.web

/** The plugins of a page, in the SDK's short form: JS interface objects by the name the page calls them. */
interface d_2 {
    fun a(kitContainerApi: g): Map<String, Any>
}
