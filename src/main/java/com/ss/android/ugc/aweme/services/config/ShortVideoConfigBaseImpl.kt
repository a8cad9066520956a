package com.ss.android.ugc.aweme.services.config

/** The short-video SDK's configuration that the app extends with its own values. */
open class ShortVideoConfigBaseImpl
