/*
 * Describes the host configuration that Lynx setup reads: behaviors, a template provider, native
 * modules by name, and a default native-library loader that logs the outcome.
 */
package com.bytedance.sdk.bdlynx.env

import android.content.Context
import com.bytedance.sdk.bdlynx.core.log.LynxLogger
import com.bytedance.sdk.bdlynx.util.NativeLibraryHelper
import com.lynx.jsbridge.LynxModule
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.provider.AbsTemplateProvider

 interface LynxConfig {
     val behaviors: List<Behavior>?

     fun loadLibrary(context: Context, libraryName: String) {
         val loaded = NativeLibraryHelper.loadLibrary(context, libraryName)
         // A failed load is only logged. Nothing is returned or thrown, so callers cannot tell it
         // failed.
         if (!loaded) {
             LynxLogger.info("BDLynxDepend", "load lynx.so failed")
             return
         }
         LynxLogger.info("BDLynxDepend", "load lynx.so success")
     }

     val templateProvider: AbsTemplateProvider?

     val modules: Map<String, Class<out LynxModule>>
         get() = mutableMapOf()
 }
