package com.ss.android.ugc.aweme.bullet.module.default_

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.web.j

/** The web kit's settings of every Bullet page: the kit's own. */
class DefaultWebKitSettingsProvider(val providerFactory: ContextContainer) : j
