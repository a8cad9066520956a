package com.bytedance.ies.bullet.kit.lynx

/** A package's delegates for the Lynx kit, in the SDK's short form. */
typealias e = LynxDelegatesProvider
