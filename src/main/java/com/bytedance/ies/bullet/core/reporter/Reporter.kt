/*
 * Exposes the monitor Reporter in this package under the same name.
 */
package com.bytedance.ies.bullet.core.reporter

typealias Reporter = com.bytedance.ies.bullet.core.monitor.Reporter
