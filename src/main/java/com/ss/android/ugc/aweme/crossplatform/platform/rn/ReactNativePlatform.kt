package com.ss.android.ugc.aweme.crossplatform.platform.rn

import android.content.Context
import com.facebook.react.ReactInstanceManager

/**
 * The React Native platform of a cross-platform page. The RN engine is a host that isn't here
 * (its ReactInstanceManager is a stand-in), so pages fall back to their web URL.
 */
class ReactNativePlatform(val context: Context) {
    var instanceManager: ReactInstanceManager? = null
}
