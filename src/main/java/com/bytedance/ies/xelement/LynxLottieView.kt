/*
 * Backs the x-lottie Lynx element with a LottieAnimationView made for the element's Android
 * context.
 */
package com.bytedance.ies.xelement

import android.content.Context
import com.airbnb.lottie.LottieAnimationView
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.ui.LynxUI

/** The x-lottie element: a Lottie animation. */
class LynxLottieView(context: LynxContext) : LynxUI<LottieAnimationView>(context) {
    override fun createView(context: Context): LottieAnimationView = LottieAnimationView(context)
}
