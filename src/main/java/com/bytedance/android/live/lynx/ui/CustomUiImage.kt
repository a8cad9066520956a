package com.bytedance.android.live.lynx.ui

import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.ui.image.UIFilterImage

/**
 * The live pages' image element: the engine's image element.
 */
class CustomUiImage(context: LynxContext) : UIFilterImage(context)
