package com.bytedance.ies.bullet.ui.common.view

/** The container view of a page, in the SDK's short form. */
typealias d = com.bytedance.ies.bullet.ui.common.BulletContainerView
