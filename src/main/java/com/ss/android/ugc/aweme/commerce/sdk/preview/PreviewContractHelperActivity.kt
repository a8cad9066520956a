package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.app.Activity

/** A goods preview page whose own pre-draw work runs, through PreDrawDispatcher, before its first draw. */
open class PreviewContractHelperActivity : Activity() {
    override fun onResume() {
        super.onResume()
        PreDrawDispatcher.dispatchPreDraw(this)
    }

    /** The page's own work before its first draw. */
    open fun callOriginal() {
    }
}
