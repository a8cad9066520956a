package com.bytedance.sdk.bdlynx.env

import com.bytedance.bdp.plugin.http.HttpPlugin
import com.bytedance.bdp.plugin.http.HttpPluginProxy
import com.bytedance.bdp.plugin.http.Request
import com.bytedance.bdp.plugin.http.RequestUtils
import com.bytedance.bdp.plugin.http.Response
import com.bytedance.bdp.commonbase.threads.ThreadsPluginProxy
import com.lynx.tasm.provider.AbsTemplateProvider

 class NetworkTemplateProvider : AbsTemplateProvider() {
     override fun loadTemplate(url: String, callback: AbsTemplateProvider.Callback?) {
         // The request runs inside the main-thread task; results go back through postToWork,
         // except a missing context, which fails directly on the main thread.
         ThreadsPluginProxy.postToMain {
             val ctx = BdlynxHost.getApplication()
             if (ctx == null) {
                 callback?.onFailed("Context null")
                 return@postToMain
             }
             var request: Response? = null
             var ex: Throwable? = null
             // Any throwable from the plugin lookup, the cast or the request is caught; its
             // message becomes the failure text, or "Request fail" when it has none.
             try {
                 val httpPlugin = HttpPluginProxy.instance as HttpPlugin
                 val httpRequest = Request(HttpPluginProxy.getMethodGet(), url)
                 RequestUtils.applyOptions(httpRequest, null)
                 request = httpPlugin.request(ctx, httpRequest)
             } catch (t: Throwable) {
                 ex = t
             }
             val resp = request
             if (resp == null) {
                 val msg = ex?.message ?: "Request fail"
                 ThreadsPluginProxy.postToWork {
                     callback?.onFailed(msg)
                 }
                 return@postToMain
             }
             // A response without a stream counts as failure; otherwise the whole body is read
             // into memory before onSuccess.
             val byteArray = resp.stream?.readBytes()
             if (byteArray == null) {
                 ThreadsPluginProxy.postToWork {
                     callback?.onFailed("byteArray is null")
                 }
                 return@postToMain
             }
             ThreadsPluginProxy.postToWork {
                 callback?.onSuccess(byteArray)
             }
         }
     }
 }
