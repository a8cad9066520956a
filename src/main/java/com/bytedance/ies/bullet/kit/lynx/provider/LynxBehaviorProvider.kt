package com.bytedance.ies.bullet.kit.lynx.provider

import com.lynx.tasm.behavior.Behavior

/** The element behaviours (tag name to element) that a Lynx page's templates use. */
interface LynxBehaviorProvider {
    fun getBehaviors(): List<Behavior>
}
