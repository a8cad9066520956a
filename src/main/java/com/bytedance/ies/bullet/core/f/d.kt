package com.bytedance.ies.bullet.core.f

/** Loads the kits' native libraries, in the SDK's short form. */
interface d
