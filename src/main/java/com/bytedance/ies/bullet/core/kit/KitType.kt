/*
 * Tags each kit and each session with the engine its pages render in.
 */
package com.bytedance.ies.bullet.core.kit

enum class KitType {
    WEB, LYNX, RN
}
