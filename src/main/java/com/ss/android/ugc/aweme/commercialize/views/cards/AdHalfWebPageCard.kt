package com.ss.android.ugc.aweme.commercialize.views.cards

/** A feed ad's half web page card, as its widget drives it: bound while its page is selected, opened and closed by HalfWebPageEvent. */
interface AdHalfWebPageCard {
    fun bind()
    fun release()
    fun onOpen(payload: String?, trigger: String?)
    fun onClose(payload: String?, trigger: String?)
}
