package com.bytedance.gesture.interact

/** Hosts interactive items on a gesture layout (InteractLayer). */
interface InteractHost
