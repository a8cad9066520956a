package com.bytedance.sdk.bdlynx.core.adapter

/** The host's JS bridge that cards call into. */
interface Bridge
