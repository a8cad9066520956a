package com.ss.android.ugc.aweme.commercialize.depend

import com.ss.android.ugc.aweme.commercialize.CommerceDependencyProvider

/** The app's side of the ad features: its API clients on the API host, and its pure mode (off). */
class CommerceDependencyImpl : CommerceDependencyProvider.DependService()
