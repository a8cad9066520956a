package com.bytedance.sdk.bdlynx.f.c

/** The rewriters' name for a card load request. */
typealias ResourceRequest = com.bytedance.sdk.bdlynx.resource.model.ResourceRequest
