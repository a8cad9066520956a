package com.ss.android.ugc.aweme.commercialize.egg.log

import com.airbnb.lottie.LottieComposition

/** A loaded Lottie egg, held by its EggInfo until the egg layout plays it. */
class EggAnimationData(val composition: LottieComposition?)
