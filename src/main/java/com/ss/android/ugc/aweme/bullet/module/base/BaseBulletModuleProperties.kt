package com.ss.android.ugc.aweme.bullet.module.base

import com.bytedance.ies.bullet.core.h.h
import com.bytedance.ies.bullet.core.params.Param
import com.bytedance.ies.bullet.core.params.UriProvider

/** An ad landing page's parameters, read from its Uri or Bundle: the ad's video and the menu's options. */
open class BaseBulletModuleProperties : UriProvider() {
    private val awemeId = param("aweme_id", String::class.java)
    private val copyLinkAction = param("copy_link_action", Boolean::class.javaObjectType)

    /** The value of the parameter with this key, or null when it is unset or unknown. */
    fun getParam(key: String): Any? = getProperties().firstOrNull { it.key == key }?.value

    fun getAwemeId(): String? = awemeId.value

    /** A parameter of a subclass, read with the others. */
    protected fun <T> p(key: String, converter: h<T>): Param<T> = param(key, converter.type)

    /** The page's parameters, a subclass's after these. */
    open fun getProperties(): List<Param<*>> = listOf(awemeId, copyLinkAction)
}
