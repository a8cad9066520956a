/*
 * Declares a HostBridge implementation whose body adds no members.
 */
package com.ss.android.ugc.aweme.commerce.sdk.hostimpl.bridge

import com.bytedance.android.ec.host.api.bridge.HostBridge

class NoOpHostImpl : HostBridge
