package com.bytedance.android.livehostapi.business.depend.livead

import com.bytedance.android.live.base.model.UrlModel

/**
 * A live ad result handed to a DataCallback: the live item and its web, app and mini-app links.
 */
interface StampResult {
    fun getLiveItemId(): String?

    fun getWebTitle(): String?

    fun getWebUrl(): String?

    fun getOpenUrl(): String?

    fun getLiveIconUrl(): UrlModel?

    fun getLogExtra(): String?

    fun getMpUrl(): String?
}
