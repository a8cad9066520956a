package com.ss.android.ugc.aweme.commercialize.depend

/** What the ad base runtime takes from the app: how its jumps open (AdJumpHandler). */
typealias AppServiceDepend = AdJumpHandler
