package com.ss.android.ugc.aweme.commercialize.utils

/** The image loader's set/failed listener, under the name the ad image listeners extend. */
typealias BaseImageLoadListener = com.bytedance.lighten.options.drawable.ControllerListener2
