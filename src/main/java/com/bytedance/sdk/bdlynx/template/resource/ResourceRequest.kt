package com.bytedance.sdk.bdlynx.template.resource

/** The card screen's name for a card load request. */
typealias ResourceRequest = com.bytedance.sdk.bdlynx.resource.model.ResourceRequest
