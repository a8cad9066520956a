package com.bytedance.sdk.bdlynx.resource.model

/** A card load's request and, once a provider has served it, its template and data. */
class ResourceRequest : LoadOptions() {
    var groupId: String = ""
    var cardId: String = ""
    var templateData: String? = null
    var templateUrl: String? = null
    var template: ByteArray? = null
}
