/*
 * Implements BehaviorProvider by returning a single-entry behavior list built from b.a(), plus a
 * Fresco-backed background image loader.
 */
package com.bytedance.sdk.bdlynx.component

import android.content.Context
import com.bytedance.sdk.bdlynx.core.service.BehaviorProvider
import com.lynx.component.svg.b
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.ui.background.BackgroundImageLoader
import com.lynx.tasm.ui.image.FrescoBackgroundImageLoader

/**
 * Supplies the SVG behavior and a Fresco-based background image loader.
 */
class LynxComponentProvider(private val context: Context) : BehaviorProvider {
    override fun getBehaviors(): List<Behavior> {
        // listOf yields a read-only list holding just this one behavior.
        return listOf(b.a())
    }

    /**
     * The getter creates a new loader on every read rather than caching one.
     */
    override val backgroundImageLoader: BackgroundImageLoader
        get() = FrescoBackgroundImageLoader()
}
