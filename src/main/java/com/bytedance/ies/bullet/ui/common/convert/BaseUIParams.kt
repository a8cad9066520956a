package com.bytedance.ies.bullet.ui.common.convert

import com.bytedance.ies.bullet.core.params.UriProvider

/**
 * The UI parameters of a container page; loading it registers the UI type converters, so its
 * colour, share-action and status-bar parameters read and write through them.
 */
abstract class BaseUIParams : UriProvider() {
    init {
        TypeConverters.colorConverter
    }
}
