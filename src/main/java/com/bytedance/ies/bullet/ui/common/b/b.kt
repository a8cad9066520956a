package com.bytedance.ies.bullet.ui.common.b

/** A container page's loader (its UI), in the SDK's short form. */
typealias b = com.bytedance.ies.bullet.ui.common.loader.LoaderCallback
