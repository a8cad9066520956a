/*
 * Wraps a color held as an Int; as a data class it compares by that value.
 */
package com.bytedance.ies.bullet.ui.common.convert

data class UIColor(val color: Int)
