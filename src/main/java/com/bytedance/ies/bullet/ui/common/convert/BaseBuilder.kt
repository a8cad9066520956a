/*
 * Abstract URI params builder for UI params: T must be a subtype of this builder and S a
 * BaseUIParams, and both pass to UriParamsBuilder.
 */
package com.bytedance.ies.bullet.ui.common.convert

import android.net.Uri
import com.bytedance.ies.bullet.core.kit.UriParamsBuilder

abstract class BaseBuilder<T : BaseBuilder<T, S>, S : BaseUIParams>(uriBuilder: Uri.Builder) :
    UriParamsBuilder<T, S>(
        uriBuilder
    )
