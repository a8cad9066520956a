package com.bytedance.android.monitor.base

/**
 * A monitor record kept per view.
 */
abstract class MonitorData
