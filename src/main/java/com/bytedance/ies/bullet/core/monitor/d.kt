package com.bytedance.ies.bullet.core.monitor

/** The monitor settings, in the SDK's short form. */
typealias d = MonitorSettings
