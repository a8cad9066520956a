/*
 * Holds one ApiInfoEntity per JS API name, as @JvmField statics so Java code reads them as plain
 * fields. Handlers take such an entity in their constructors.
 */
package com.bytedance.bdp.cpapi.module.lynx.api.constant

import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity

/** The Lynx mini apps' JS APIs, by name. */
object ApiNameConstants {
    @JvmField val SHOW_TOAST = ApiInfoEntity("showToast")
    @JvmField val SET_STORAGE = ApiInfoEntity("setStorage")
    /**
     * Sync variants are entries of their own, so setStorageSync is a separate name beside
     * setStorage.
     */
    @JvmField val SET_STORAGE_SYNC = ApiInfoEntity("setStorageSync")
    @JvmField val GET_STORAGE = ApiInfoEntity("getStorage")
    @JvmField val GET_STORAGE_SYNC = ApiInfoEntity("getStorageSync")
    @JvmField val GET_STORAGE_INFO = ApiInfoEntity("getStorageInfo")
    @JvmField val GET_STORAGE_INFO_SYNC = ApiInfoEntity("getStorageInfoSync")
    @JvmField val CLEAR_STORAGE = ApiInfoEntity("clearStorage")
    @JvmField val CLEAR_STORAGE_SYNC = ApiInfoEntity("clearStorageSync")
    @JvmField val REMOVE_STORAGE = ApiInfoEntity("removeStorage")
    @JvmField val REMOVE_STORAGE_SYNC = ApiInfoEntity("removeStorageSync")
    @JvmField val OPEN_SCHEMA = ApiInfoEntity("openSchema")
    /**
     * The inner schema API has its own entry, apart from openSchema.
     */
    @JvmField val OPEN_INNER_SCHEMA = ApiInfoEntity("openInnerSchema")
    @JvmField val CLOSE = ApiInfoEntity("close")
    @JvmField val SUBSCRIBE_APP_AD = ApiInfoEntity("subscribeAppAd")
    @JvmField val DXPP_AD = ApiInfoEntity("dxppAd")
    @JvmField val CANCEL_DXPP_AD = ApiInfoEntity("cancelDxppAd")
    @JvmField val UNSUBSCRIBE_APP_AD = ApiInfoEntity("unsubscribeAppAd")
    @JvmField val OPEN_AD_LAND_PAGE_LINKS = ApiInfoEntity("openAdLandPageLinks")
    @JvmField val SEND_LOG_V3 = ApiInfoEntity("sendLogV3")
    @JvmField val SEND_AD_LOG = ApiInfoEntity("sendAdLog")
    @JvmField val CREATE_REQUEST_TASK = ApiInfoEntity("createRequestTask")
    @JvmField val OPERATE_REQUEST_TASK = ApiInfoEntity("operateRequestTask")
    /**
     * The inner request-task pair is likewise separate from createRequestTask and
     * operateRequestTask.
     */
    @JvmField val CREATE_INNER_REQUEST_TASK = ApiInfoEntity("createInnerRequestTask")
    @JvmField val OPERATE_INNER_REQUEST_TASK = ApiInfoEntity("operateInnerRequestTask")
}
