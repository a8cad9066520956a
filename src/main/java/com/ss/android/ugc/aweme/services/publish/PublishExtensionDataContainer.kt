package com.ss.android.ugc.aweme.services.publish

/** The page's extension data: one JSON string (an anchor model) that the extensions share. */
interface PublishExtensionDataContainer {
    fun getExtensionData(): String?

    fun setExtensionData(data: String?)
}
