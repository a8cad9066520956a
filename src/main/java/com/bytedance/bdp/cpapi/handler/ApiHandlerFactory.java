/*
 * Maps the API name of an invocation to a new handler instance bound to the given context. Several
 * names share one handler class and differ only in the ApiNameConstants entry passed in, such as
 * the sync or inner form of an API. Each call builds a fresh handler. A name with no case yields
 * null, so callers have to check for it.
 */
package com.bytedance.bdp.cpapi.handler;

import com.bytedance.bdp.appbase.service.protocol.api.base.AbsApiHandler;
import com.bytedance.bdp.appbase.service.protocol.api.entity.ApiInvokeInfo;
import com.bytedance.bdp.cpapi.lynx.impl.ApiContext;
import com.bytedance.bdp.cpapi.lynx.impl.adsite.CancelDxppAdApi;
import com.bytedance.bdp.cpapi.lynx.impl.adsite.DxppAdPermissionApi;
import com.bytedance.bdp.cpapi.lynx.impl.adsite.OpenAdLandPageApi;
import com.bytedance.bdp.cpapi.lynx.impl.adsite.SendEventV1Api;
import com.bytedance.bdp.cpapi.lynx.impl.adsite.SendEventV3Api;
import com.bytedance.bdp.cpapi.lynx.impl.adsite.SubscribeAppAdApi;
import com.bytedance.bdp.cpapi.lynx.impl.adsite.UnsubscribeAppAdApi;
import com.bytedance.bdp.cpapi.lynx.impl.api.close.CloseApi;
import com.bytedance.bdp.cpapi.lynx.impl.api.request.CreateRequestTaskApi;
import com.bytedance.bdp.cpapi.lynx.impl.api.request.OperateRequestTaskApi;
import com.bytedance.bdp.cpapi.lynx.impl.api.schema.OpenSchemaApi;
import com.bytedance.bdp.cpapi.lynx.impl.api.storage.ClearStorageApi;
import com.bytedance.bdp.cpapi.lynx.impl.api.storage.GetStorageApi;
import com.bytedance.bdp.cpapi.lynx.impl.api.storage.GetStorageInfoApi;
import com.bytedance.bdp.cpapi.lynx.impl.api.storage.RemoveStorageApi;
import com.bytedance.bdp.cpapi.lynx.impl.api.storage.SetStorageApi;
import com.bytedance.bdp.cpapi.lynx.impl.api.toast.ShowToastApi;
import com.bytedance.bdp.cpapi.module.lynx.api.constant.ApiNameConstants;

public final class ApiHandlerFactory {

    /**
     * Only the API name is read from apiInvokeInfo. The rest of the invocation is not handed to
     * the handler here.
     */
    public static AbsApiHandler create(ApiContext apicontext, ApiInvokeInfo apiInvokeInfo) {
        // Switching on a String calls hashCode on it, so a null API name throws
        // NullPointerException. Matching is exact and case-sensitive, so "SetStorage" falls
        // through to null.
        switch (apiInvokeInfo.getApiName()) {
            case "showToast":
                return new ShowToastApi(apicontext, ApiNameConstants.SHOW_TOAST);
            case "setStorage":
                return new SetStorageApi(apicontext, ApiNameConstants.SET_STORAGE);
            // Sync variants reuse the async handler class, and only the constant passed in tells
            // the two apart. The same holds for the other storage pairs below.
            case "setStorageSync":
                return new SetStorageApi(apicontext, ApiNameConstants.SET_STORAGE_SYNC);
            case "getStorage":
                return new GetStorageApi(apicontext, ApiNameConstants.GET_STORAGE);
            case "getStorageSync":
                return new GetStorageApi(apicontext, ApiNameConstants.GET_STORAGE_SYNC);
            case "getStorageInfo":
                return new GetStorageInfoApi(apicontext, ApiNameConstants.GET_STORAGE_INFO);
            case "getStorageInfoSync":
                return new GetStorageInfoApi(apicontext, ApiNameConstants.GET_STORAGE_INFO_SYNC);
            case "clearStorage":
                return new ClearStorageApi(apicontext, ApiNameConstants.CLEAR_STORAGE);
            case "clearStorageSync":
                return new ClearStorageApi(apicontext, ApiNameConstants.CLEAR_STORAGE_SYNC);
            case "removeStorage":
                return new RemoveStorageApi(apicontext, ApiNameConstants.REMOVE_STORAGE);
            case "removeStorageSync":
                return new RemoveStorageApi(apicontext, ApiNameConstants.REMOVE_STORAGE_SYNC);
            case "openSchema":
                return new OpenSchemaApi(apicontext, ApiNameConstants.OPEN_SCHEMA);
            // openInnerSchema shares OpenSchemaApi with openSchema, and the OPEN_INNER_SCHEMA
            // entry tells the two apart.
            case "openInnerSchema":
                return new OpenSchemaApi(apicontext, ApiNameConstants.OPEN_INNER_SCHEMA);
            case "close":
                return new CloseApi(apicontext, ApiNameConstants.CLOSE);
            case "subscribeAppAd":
                return new SubscribeAppAdApi(apicontext, ApiNameConstants.SUBSCRIBE_APP_AD);
            // dxppAd is served by DxppAdPermissionApi, a class whose name differs from the API
            // name.
            case "dxppAd":
                return new DxppAdPermissionApi(apicontext, ApiNameConstants.DXPP_AD);
            case "cancelDxppAd":
                return new CancelDxppAdApi(apicontext, ApiNameConstants.CANCEL_DXPP_AD);
            case "unsubscribeAppAd":
                return new UnsubscribeAppAdApi(apicontext, ApiNameConstants.UNSUBSCRIBE_APP_AD);
            case "openAdLandPageLinks":
                return new OpenAdLandPageApi(apicontext, ApiNameConstants.OPEN_AD_LAND_PAGE_LINKS);
            // The log APIs map across names: sendLogV3 goes to SendEventV3Api, and sendAdLog goes
            // to SendEventV1Api.
            case "sendLogV3":
                return new SendEventV3Api(apicontext, ApiNameConstants.SEND_LOG_V3);
            case "sendAdLog":
                return new SendEventV1Api(apicontext, ApiNameConstants.SEND_AD_LOG);
            case "createRequestTask":
                return new CreateRequestTaskApi(apicontext, ApiNameConstants.CREATE_REQUEST_TASK);
            case "operateRequestTask":
                return new OperateRequestTaskApi(apicontext, ApiNameConstants.OPERATE_REQUEST_TASK);
            // The inner request-task names reuse the same create and operate handlers as the plain
            // names.
            case "createInnerRequestTask":
                return new CreateRequestTaskApi(apicontext, ApiNameConstants.CREATE_INNER_REQUEST_TASK);
            case "operateInnerRequestTask":
                return new OperateRequestTaskApi(apicontext, ApiNameConstants.OPERATE_INNER_REQUEST_TASK);
        }
        // Reached for any name without a case. Adding an API means adding a case here together
        // with its constant.
        return null;
    }
}
