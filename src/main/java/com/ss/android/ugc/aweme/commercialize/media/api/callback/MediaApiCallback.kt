package com.ss.android.ugc.aweme.commercialize.media.api.callback

/** What the commerce media service asks of the app; the app's MediaApiStub answers with the defaults. */
interface MediaApiCallback
