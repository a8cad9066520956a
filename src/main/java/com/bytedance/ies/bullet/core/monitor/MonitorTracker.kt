package com.bytedance.ies.bullet.core.monitor

/**
 * Registered in a session's context by a host that tracks monitors.
 */
interface MonitorTracker
