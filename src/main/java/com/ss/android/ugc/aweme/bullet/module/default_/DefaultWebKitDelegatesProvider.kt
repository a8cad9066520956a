package com.ss.android.ugc.aweme.bullet.module.default_

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.kit.web.h

/** The web kit's delegates of every Bullet page: the kit's own (the page's bridges come through its JS bridge). */
class DefaultWebKitDelegatesProvider(val providerFactory: ContextContainer) : h
