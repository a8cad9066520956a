/*
 * Declares the context-bound service for mini-app meta: a local lookup by URL and request type,
 * asynchronous and normal requests that report to an AppInfoRequestListener, callbacks for when
 * local or network meta is available, and a direct call that returns a result or null. Subclasses
 * supply every behaviour; this class only keeps the app context.
 */
package com.bytedance.bdp.appbase.service.protocol.launchcache

import android.content.Context
import com.bytedance.bdp.appbase.BaseAppContext
import com.bytedance.bdp.appbase.base.ContextService
import com.bytedance.bdp.appbase.base.launchcache.RequestType
import com.bytedance.bdp.appbase.base.launchcache.meta.AppInfoRequestListener
import com.bytedance.bdp.appbase.base.launchcache.meta.AppInfoRequestResult
import com.bytedance.bdp.appbase.base.launchcache.meta.LocalAppMeta
import com.bytedance.bdp.appbase.base.launchcache.meta.MetaRequestParams

/**
 * 小程序meta请求服务入口
 *
 */
abstract class MetaService(mAppContext: BaseAppContext) : ContextService<BaseAppContext>(mAppContext) {

    /**
     * The nullable return lets an implementation report that no local meta was found.
     */
    abstract fun tryFetchLocalMeta(
        context: Context,
        url: String,
        requestType: RequestType
    ): LocalAppMeta?

    /**
     * 请求异步Meta
     */
    abstract fun requestAsyncMeta(
        requestParams: MetaRequestParams,
        listener: AppInfoRequestListener
    )

    abstract fun requestNormalMeta(
        requestParams: MetaRequestParams,
        listener: AppInfoRequestListener
    )

    abstract fun localMetaAvailable(result: LocalAppMeta)

    abstract fun netMetaAvailable(result: AppInfoRequestResult)

    /**
     * Unlike tryFetchLocalMeta, this takes the request type as a raw Int rather than a
     * RequestType.
     */
    abstract fun competeRequest(
        context: Context, requestParams: MetaRequestParams, requestType: Int
    ): AppInfoRequestResult?

    protected val mAppContext: BaseAppContext = mAppContext
}
