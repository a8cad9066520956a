package com.ss.android.ugc.aweme.im.service.model

/** What a share sends: its title and link. */
class ImShareModel(val title: String?, val url: String?)
