package com.bytedance.android.ec.host.api.bridge

/** The host's JS bridge extensions for the e-commerce SDK's pages, as the host registers them. */
interface HostBridge
