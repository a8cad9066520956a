package com.bytedance.ies.bullet.kit.lynx

/** The Lynx kit's delegates, in the short form of the EC kit's SDK version. */
typealias e_2 = LynxDelegatesProvider
