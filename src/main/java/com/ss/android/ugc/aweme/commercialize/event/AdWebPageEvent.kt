package com.ss.android.ugc.aweme.commercialize.event

/** An ad's web page came up (type 1) or went away (type 2), with its URL. */
class AdWebPageEvent(@JvmField val type: Int, @JvmField val webUrl: String?)
