package com.ss.android.ugc.aweme.commercialize

/** The feed's ads of one activity, as the ad depend makes them for it. */
interface AdController
