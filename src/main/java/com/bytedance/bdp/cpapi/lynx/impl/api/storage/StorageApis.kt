/*
 * Implements the storage APIs over the app's AppStorageService, which each handler fetches through
 * the storage() extension. Every handler answers synchronously: set writes a string with its type,
 * get reads one key, info reports keys and sizes, and clear and remove delete entries. The
 * parameter types and failure builders of the get, remove, info and clear handlers come from their
 * own bases.
 */
package com.bytedance.bdp.cpapi.lynx.impl.api.storage

import com.bytedance.bdp.app.lynxapp.storage.AppStorageService
import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiCallbackData
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo
import com.bytedance.bdp.cpapi.api.handler.AbsGetStorageApi
import com.bytedance.bdp.cpapi.api.handler.AbsRemoveStorageApi
import com.bytedance.bdp.cpapi.api.handler.AbsStorageInfoApi
import com.bytedance.bdp.cpapi.api.handler.StorageClearApiBase
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext
import com.bytedance.bdp.cpapi.lynx.impl.base.BaseApiHandler

/**
 * Fetched from the app context on each call rather than held in a field.
 */
private fun ApiContext.storage(): AppStorageService = appContext.getService(AppStorageService::class.java)

/** setStorage: keeps data (a string, with its dataType) under key; fails past the storage's size limit. */
class SetStorageApi(context: ApiContext, apiInfo: ApiInfoEntity) : BaseApiHandler(context, apiInfo) {
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val key = apiInvokeInfo.getParam("key", String::class.java)
        if (key.isNullOrEmpty()) return AbsApiHandler.buildParamsIsRequired(apiName, "key")
        // Missing data is stored as an empty string and a missing dataType as "String", so a call
        // with only a key still succeeds.
        val data = apiInvokeInfo.getParam("data", String::class.java) ?: ""
        val dataType = apiInvokeInfo.getParam("dataType", String::class.java) ?: "String"
        // putValue's false is always reported as exceeding the size limit; no other reason is told
        // apart.
        return if (apiContext.storage().putValue(key, data, dataType)) ApiCallbackData.Builder.createOk(apiName).build()
        else ApiCallbackData.Builder.createFail(apiName, "exceed storage max size").build()
    }
}

/** getStorage: the data kept under key. */
class GetStorageApi(context: ApiContext, apiInfo: ApiInfoEntity) : AbsGetStorageApi(context, apiInfo) {
    override fun handle(userParams: GetStorageParam, apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        // A null value from storage is treated as a missing key and answers the key-not-found
        // failure.
        val value = apiContext.storage().getValue(userParams.key) ?: return createKeyNotFoundFail(userParams.key)
        return ApiCallbackData.Builder.createOk(apiName).responseData(StorageDataBuilder.create().setData(value).toJsonObject()).build()
    }
}

/** getStorageInfo: the keys, the size used and the limit (KB). */
class GetStorageInfoApi(context: ApiContext, apiInfo: ApiInfoEntity) : AbsStorageInfoApi(context, apiInfo) {
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val storage = apiContext.storage()
        // Both sizes are divided by 1024 to report KB; with whole-number sizes, 3000 becomes 2.
        val info = StorageInfoBuilder.create().setKeys(storage.getKeys())
            .setCurrentSize(storage.getTotalSize() / 1024).setLimitSize(storage.getMaxSize() / 1024)
        return ApiCallbackData.Builder.createOk(apiName).responseData(info.toJsonObject()).build()
    }
}

/** clearStorage: removes every key. */
class ClearStorageApi(context: ApiContext, apiInfo: ApiInfoEntity) : StorageClearApiBase(context, apiInfo) {
    override fun handleApi(apiInvokeInfo: ApiInvokeInfo): ApiCallbackData =
        if (apiContext.storage().clear()) ApiCallbackData.Builder.createOk(apiName).build() else buildFailure()
}

/** removeStorage: removes the key. */
class RemoveStorageApi(context: ApiContext, apiInfo: ApiInfoEntity) : AbsRemoveStorageApi(context, apiInfo) {
    override fun handle(userParams: RemoveStorageParam, apiInvokeInfo: ApiInvokeInfo): ApiCallbackData {
        val storage = apiContext.storage()
        // An absent key fails without calling removeValue, and a present key whose removal returns
        // false fails the same way.
        if (!storage.containsKey(userParams.key) || !storage.removeValue(userParams.key)) return createRemoveFail(userParams.key)
        return ApiCallbackData.Builder.createOk(apiName).build()
    }
}
