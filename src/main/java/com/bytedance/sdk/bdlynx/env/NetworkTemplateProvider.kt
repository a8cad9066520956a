/*
 * Fetches a Lynx template with a plain GET through the HTTP plugin and hands the body bytes to the
 * Lynx callback. The request and the stream read both run on a worker thread. Every outcome ends
 * in exactly one onFailed or onSuccess call, and a null callback simply drops it.
 */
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
         // The request runs on a worker; results go back through postToMain, except a missing
         // context, which fails directly on the worker.
         ThreadsPluginProxy.postToWork {
             val ctx = BdlynxHost.getApplication()
             if (ctx == null) {
                 callback?.onFailed("Context null")
                 return@postToWork
             }
             var request: Response? = null
             var ex: Throwable? = null
             try {
                 // A failed cast is caught below like any other request error.
                 val httpPlugin = HttpPluginProxy as HttpPlugin
                 val httpRequest = Request(HttpPluginProxy.METHOD_GET, url)
                 RequestUtils.applyOptions(httpRequest, null)
                 request = httpPlugin.request(ctx, httpRequest)
             } catch (t: Throwable) {
                 ex = t
             }
             val resp = request
             // A null response covers both a thrown request and a plugin that returns null. The
             // thrown message is used when there is one.
             if (resp == null) {
                 val msg = ex?.message ?: "Request fail"
                 ThreadsPluginProxy.postToMain {
                     callback?.onFailed(msg)
                 }
                 return@postToWork
             }
             val byteArray = try {
                 // use closes the stream even if reading throws. A missing stream yields null,
                 // which is handled by the check below.
                 resp.stream?.use { it.readBytes() }
             } catch (t: Throwable) {
                 val msg = t.message ?: "Request fail"
                 ThreadsPluginProxy.postToMain {
                     callback?.onFailed(msg)
                 }
                 return@postToWork
             }
             if (byteArray == null) {
                 ThreadsPluginProxy.postToMain {
                     callback?.onFailed("byteArray is null")
                 }
                 return@postToWork
             }
             ThreadsPluginProxy.postToMain {
                 callback?.onSuccess(byteArray)
             }
         }
     }
 }
