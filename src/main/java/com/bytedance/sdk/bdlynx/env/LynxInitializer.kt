package com.bytedance.sdk.bdlynx.env

import android.app.Application
import com.lynx.jsbridge.LynxModule
import com.lynx.tasm.INativeLibraryLoader
import com.lynx.tasm.behavior.BehaviorBundle
import com.lynx.tasm.behavior.ui.background.BackgroundImageLoader
import com.lynx.tasm.provider.AbsTemplateProvider

/** A host's own Lynx setup, given everything that the SDK would set up itself. */
interface LynxInitializer {
    fun initialize(
        context: Application?,
        libraryLoader: INativeLibraryLoader,
        behaviorBundle: BehaviorBundle,
        templateProvider: AbsTemplateProvider,
        delegate: Any?,
        modules: Map<String, Class<out LynxModule>>,
        backgroundImageLoader: BackgroundImageLoader?,
        isDebug: Boolean
    )
}
