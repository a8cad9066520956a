/*
 * Night mode setting for AlertDialog that always reports night mode as switched off.
 */
package com.ss.android.ugc.aweme.miniapp.impl

import com.bytedance.ies.uikit.dialog.AlertDialog

internal object NightModeDisabled : AlertDialog.NightMode {
    override fun isToggled(): Boolean {
        return false
    }
}
