package com.bytedance.ies.bullet.core.monitor

/**
 * Monitor settings handed to the container by the host.
 */
interface MonitorSettings
