package com.bytedance.gesture.interact

/** One item on an InteractLayer; items with a higher zOrder come first in its ItemStore. */
class InteractItem(val zOrder: Int, val view: InteractView?)
