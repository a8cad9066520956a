/*
 * Service that supplies Lynx behaviors and the loader used for background images.
 */
package com.bytedance.sdk.bdlynx.core.service

import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.ui.background.BackgroundImageLoader

@Suppress("unused")
interface BehaviorProvider : LynxService {
    val backgroundImageLoader: BackgroundImageLoader

    fun getBehaviors(): List<Behavior>
}
