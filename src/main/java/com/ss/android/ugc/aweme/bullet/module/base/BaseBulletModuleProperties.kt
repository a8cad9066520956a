package com.ss.android.ugc.aweme.bullet.module.base

import com.bytedance.ies.bullet.core.params.Param
import com.bytedance.ies.bullet.core.params.UriProvider

/** An ad landing page's parameters, read from its Uri or Bundle: the ad's video and the menu's options. */
open class BaseBulletModuleProperties : UriProvider() {
    private val awemeId = param("aweme_id", String::class.java)
    private val copyLinkAction = param("copy_link_action", Boolean::class.javaObjectType)
    private val byKey: Map<String, Param<*>> = listOf(awemeId, copyLinkAction).associateBy { it.key }

    /** The value of the parameter with this key, or null when it is unset or unknown. */
    fun getParam(key: String): Any? = byKey[key]?.value

    fun getAwemeId(): String? = awemeId.value
}
