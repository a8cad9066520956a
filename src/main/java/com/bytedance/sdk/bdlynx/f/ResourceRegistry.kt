package com.bytedance.sdk.bdlynx.f

/** The rewriters' name for the card resource registry. */
typealias ResourceRegistry = com.bytedance.sdk.bdlynx.resource.ResourceRegistry
