package com.ss.android.ugc.aweme.bullet.module.base

import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.ui.common.b.b

/** The UI delegates of every Bullet page: the container's own views. */
class BaseUiDelegatesProvider(val providerFactory: ContextContainer) : b
