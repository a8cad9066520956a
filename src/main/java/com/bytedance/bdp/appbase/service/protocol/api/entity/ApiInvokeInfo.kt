/*
 * Describes one API call: its name, runtime, parameters, an array-buffer flag and the optional
 * async scheduler and callback executor. Instances are made through Builder.create, optional
 * asyncApiConfig and useArrayBuffer calls, then build. getParam reads a raw parameter and converts
 * numbers to the requested boxed or primitive class; other mismatches are logged and cast
 * unchecked. For async calls, triggerAsyncApiHandle hands work to the scheduler, and
 * triggerAsyncApiCallback delivers the result through the executor and then to the registered
 * listener.
 */
package com.bytedance.bdp.appbase.service.protocol.api.entity

import com.bytedance.bdp.appbase.base.entity.SandboxJsonObject
import com.bytedance.bdp.appbase.base.log.BdpLogger
import com.bytedance.bdp.appbase.service.protocol.api.base.IApiRuntime
import com.bytedance.bdp.appbase.service.protocol.api.config.IApiInvokeParam
import com.bytedance.bdp.appbase.service.protocol.api.config.IAsyncApiCallbackExecutor
import com.bytedance.bdp.appbase.service.protocol.api.config.IAsyncApiHandleScheduler

/**
 * Api invoke meta
 *
 * @property apiName api name
 * @property apiRuntime related api runtime object
 */
class ApiInvokeInfo internal constructor(val apiName: String,
                                         val apiRuntime: IApiRuntime,
                                         private val invokeParam: IApiInvokeParam,
                                         val isUseArrayBuffer: Boolean,
                                         private val handleScheduler: IAsyncApiHandleScheduler?,
                                         private val callbackExecutor: IAsyncApiCallbackExecutor?
) {

    private val logTag = "ApiInvokeInfo"

    fun getJsonParams(): SandboxJsonObject {
        return invokeParam.toJson()
    }

    @Suppress("UNCHECKED_CAST")
    fun <T: Any> getParam(key: String, expectClass: Class<T>): T? {
        val param = invokeParam.getParam<Any>(key)
        return if (param != null) {
            // An exact match happens only for boxed classes; a primitive request such as
            // Integer.TYPE never equals a value's runtime class, so it goes to the Number branch.
            if (param.javaClass == expectClass) {
                param as? T
            } else {
                // 既然对不上Class 那就硬转下吧,幸好不是C++, T要是不能转就让他抛出ClassCastException吧
                when {
                    // Numbers are converted rather than cast, e.g. an Integer 3 requested as
                    // Long::class.java comes back as 3L.
                    param is Number -> param.applyNumberValue(expectClass)
                    else -> {
                        BdpLogger.e(logTag, "Param Type Invalid key:", key, "param:", param, "param.class:", param.javaClass, "expectClass:", expectClass)
                        // Because of erasure this cast is not checked here; a mismatched value
                        // only fails with ClassCastException where the caller uses it as T.
                        param as T?
                    }
                }
            }
        } else {
            null
        }
    }

    // 数值参数按期望的 java 类型自动转换
    @Suppress("UNCHECKED_CAST")
    private fun <T: Any> Number.applyNumberValue(javaType: Class<T>): T? {
        return when {
            // Narrowing truncates, e.g. a Double 2.7 requested as Int gives 2, and 300 requested
            // as Byte wraps to 44.
            javaType == java.lang.Integer::class.java || javaType == Integer.TYPE -> this.toInt()
            javaType == java.lang.Double::class.java || javaType == java.lang.Double.TYPE -> this.toDouble()
            javaType == java.lang.Long::class.java || javaType == java.lang.Long.TYPE -> this.toLong()
            javaType == java.lang.Float::class.java || javaType == java.lang.Float.TYPE -> this.toFloat()
            javaType == java.lang.Short::class.java || javaType == java.lang.Short.TYPE -> this.toShort()
            javaType == java.lang.Byte::class.java || javaType == java.lang.Byte.TYPE -> this.toByte()
            else -> this // 最后硬转
        } as? T
    }

    /**
     * Holds only one listener; each registration replaces the previous one, and passing null
     * removes it.
     */
    private var asyncApiCallbackListener: AsyncApiCallbackListener? = null

    fun registerAsyncApiCallbackListener(listener: AsyncApiCallbackListener?) {
        asyncApiCallbackListener = listener
    }

    fun triggerAsyncApiCallback(apiCallbackData: ApiCallbackData): Boolean {
        // The listener runs only after the executor has taken the data; with no executor, nothing
        // is delivered, the listener is not told, and false is returned.
        if (callbackExecutor == null) return false
        callbackExecutor.executeCallback(apiCallbackData)
        asyncApiCallbackListener?.onApiCallback(apiCallbackData)
        return true
    }

    fun triggerAsyncApiHandle(runnable: Runnable?): Boolean {
        if (handleScheduler == null) return false
        // The scheduler check comes first, so a null runnable returns false when no scheduler is
        // set and throws only when one is.
        if (runnable == null) throw NullPointerException()
        handleScheduler.scheduleHandle(runnable)
        return true
    }

    interface AsyncApiCallbackListener {
        fun onApiCallback(apiCallbackData: ApiCallbackData)
    }

    /** Builds an API call: its runtime, name and parameters, and for async calls where it runs and how it answers. */
    class Builder private constructor(private val apiRuntime: IApiRuntime, private val apiName: String, private val invokeParam: IApiInvokeParam) {
        private var useArrayBuffer = false
        /**
         * These stay null unless asyncApiConfig is called, in which case both trigger methods of
         * the built object return false.
         */
        private var handleScheduler: IAsyncApiHandleScheduler? = null
        private var callbackExecutor: IAsyncApiCallbackExecutor? = null

        fun asyncApiConfig(scheduler: IAsyncApiHandleScheduler?, executor: IAsyncApiCallbackExecutor?): Builder {
            handleScheduler = scheduler
            callbackExecutor = executor
            return this
        }

        fun useArrayBuffer(use: Boolean): Builder {
            useArrayBuffer = use
            return this
        }

        fun build() = ApiInvokeInfo(apiName, apiRuntime, invokeParam, useArrayBuffer, handleScheduler, callbackExecutor)

        companion object {
            // The constructor is private, so Java callers start from Builder.create.
            @JvmStatic
            fun create(apiRuntime: IApiRuntime, apiName: String, invokeParam: IApiInvokeParam) = Builder(apiRuntime, apiName, invokeParam)
        }
    }
}
