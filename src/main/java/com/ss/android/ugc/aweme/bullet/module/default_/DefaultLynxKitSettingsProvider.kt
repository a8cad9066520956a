package com.ss.android.ugc.aweme.bullet.module.default_

import com.bytedance.ies.bullet.kit.lynx.g

/** The Lynx kit's settings of every Bullet page: the kit's own. */
class DefaultLynxKitSettingsProvider : g
