package com.bytedance.ies.bullet.ui.common.convert

/**
 * A page's UI parameters in the SDK's short form. M: whether the page's title-bar buttons take the
 * app's own square button style ("use_app_button_style", a Boolean).
 */
open class a_2 : BaseUIParams() {
    @JvmField
    val M = param("use_app_button_style", Boolean::class.javaObjectType)
}
