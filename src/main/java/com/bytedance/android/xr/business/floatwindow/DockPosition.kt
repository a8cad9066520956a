/*
 * Enumerates the four positions a floating window can take.
 */
package com.bytedance.android.xr.business.floatwindow

enum class DockPosition {
    HALF_UP, HALF_BOTTOM, FULL_SCREEN, SMALL_WINDOW
}
