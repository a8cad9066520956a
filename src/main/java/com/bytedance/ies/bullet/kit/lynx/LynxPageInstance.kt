package com.bytedance.ies.bullet.kit.lynx

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.ui.common.component.ViewWrapper

/** A Lynx page as its listeners see it: its session, its context holder and its views. */
interface LynxPageInstance {
    val sessionId: String?

    val contextContainer: ContextContainer

    val viewWrappers: List<ViewWrapper<*>>
}
