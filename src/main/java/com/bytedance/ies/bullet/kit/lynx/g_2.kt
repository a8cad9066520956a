package com.bytedance.ies.bullet.kit.lynx

/** The Lynx kit's settings, in the short form of the EC kit's SDK version. */
typealias g_2 = g
