package com.bytedance.android.livehostapi.business.depend.livead

/** The live SDK's presenter of a live ad's landing page over the room; the host makes it. */
interface LandingPagePresenter {
    fun show()
}
