package com.ss.android.ugc.aweme.services.publish

/** The publish being made: the data each extension provided, by extension name. */
class PublishOutput {
    val extensionData = LinkedHashMap<String, Any?>()
}
