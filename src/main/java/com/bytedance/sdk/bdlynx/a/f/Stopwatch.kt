package com.bytedance.sdk.bdlynx.a.f

/** The rewriters' name for the SDK's stopwatch. */
typealias Stopwatch = com.bytedance.sdk.bdlynx.base.monitor.Stopwatch
