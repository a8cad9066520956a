/*
 * Holds one global flag, false until setEnabled changes it; the property's setter is private to
 * the object.
 */
package com.ss.android.ugc.aweme.discover.mob

object SearchFlag {
    @JvmStatic
    var enabled = false
        private set

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
