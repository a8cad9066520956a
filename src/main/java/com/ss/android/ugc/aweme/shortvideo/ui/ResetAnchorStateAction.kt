/*
 * Resets anchor state in the extension repository by clearing updateAnchor and setting anchorState
 * to true. Code that later reads updateAnchor, such as AnchorLabelClickListener, then sees null,
 * so its source checks are skipped.
 */
package com.ss.android.ugc.aweme.shortvideo.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.services.publish.ExtensionMisc

internal class ResetAnchorStateAction(val extensionMisc: ExtensionMisc) :
    Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 180334).isSupported) {
            return
        }
        // The anchor is cleared before anchorState is set to true.
        extensionMisc.extensionDataRepo.updateAnchor.value = null
        extensionMisc.extensionDataRepo.anchorState.value = true
    }
}
