/*
 * Holds two mutable switches for the container, both off by default.
 */
package com.bytedance.ies.bullet.core.settings

class BulletSettings {
    var primaryEnabled: Boolean = false
    var secondaryEnabled: Boolean = false
}
