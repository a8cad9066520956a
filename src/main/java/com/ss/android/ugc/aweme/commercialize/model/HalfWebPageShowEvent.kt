package com.ss.android.ugc.aweme.commercialize.model

/** Asks the half web page card to show after delayMillis; source tells why (e.g. "passive_show"). */
class HalfWebPageShowEvent(@JvmField val delayMillis: Int, @JvmField val source: String?)
