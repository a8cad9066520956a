package com.bytedance.ies.bullet.kit.lynx

/** A package's settings for the Lynx kit, in the SDK's short form. */
interface g
