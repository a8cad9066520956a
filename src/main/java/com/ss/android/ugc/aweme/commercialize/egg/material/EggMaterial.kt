package com.ss.android.ugc.aweme.commercialize.egg.material

import android.view.View
import com.ss.android.ugc.aweme.commercialize.egg.view.EggWebCallback

/** An egg shown in a view of its own: loadEgg prepares it and reports back, loadUrl shows it. */
interface EggMaterial {
    fun getView(): View

    fun loadEgg(callback: EggWebCallback)

    fun loadUrl()
}
