package com.bytedance.ies.bullet.kit.lynx.d

import com.bytedance.ies.bullet.kit.lynx.g

/** The Lynx kit's default settings. */
class a_2 : g
