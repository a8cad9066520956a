package com.bytedance.ies.bullet.core.g.a

import com.bytedance.ies.bullet.core.context.ContextContainer

/** The container's context holder (its provider factory) under the SDK's short name. */
typealias b = ContextContainer
