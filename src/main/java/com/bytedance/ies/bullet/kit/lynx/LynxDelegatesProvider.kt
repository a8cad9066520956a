package com.bytedance.ies.bullet.kit.lynx

/** A package's delegates for the Lynx kit. */
interface LynxDelegatesProvider
