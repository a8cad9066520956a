package com.ss.android.ugc.aweme.commercialize.model

import androidx.annotation.IntDef
import com.bytedance.xml.model.Vast

/** An ad's OM SDK measurement: who provides it, and its VAST document once loaded. */
class OmVast {
    /** The measurement provider; 3 is the OM SDK. */
    @IntDef(1, 2, 3)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ProviderType

    @ProviderType
    var providerType = 0
    var loaded = false
    var vast: Vast? = null
}
