package com.ss.android.ugc.aweme.bullet

import com.bytedance.ies.bullet.core.monitor.MonitorSettings

/** The Bullet kits' monitor settings: the defaults. */
object BulletMonitorDefault : MonitorSettings
