package com.bytedance.ies.bullet.core.monitor

/** The monitor's event reporter, in the SDK's short form. */
typealias e = Reporter
