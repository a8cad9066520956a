package com.bytedance.ies.bullet.core.kit

/** A Lynx page's renderer side: the data that its template renders with first. */
interface RendererProvider {
    fun getInitData(): Map<String, Any?> = emptyMap()
}
