/*
 * Sets up the Lynx environment once per process and then reports one timing event. Setup goes
 * either straight through LynxEnv or, when the host supplies an initializer, through that
 * initializer, which gets the same pieces. Both paths build a native-library loader and a behavior
 * bundle from the host config. The loader writes its load time into shared state that the report
 * later reads. That value stays 0 if Lynx has not called the loader by the time of reporting.
 */
package com.bytedance.sdk.bdlynx.env

import android.content.Context
import com.bytedance.sdk.bdlynx.core.service.BehaviorProvider
import com.bytedance.sdk.bdlynx.core.log.LynxLogger
import com.bytedance.sdk.bdlynx.base.monitor.EventReporter
import com.bytedance.sdk.bdlynx.base.monitor.InitTracer
import com.bytedance.sdk.bdlynx.base.monitor.Stopwatch
import com.bytedance.sdk.bdlynx.core.registry.ComponentRegistry
import com.lynx.tasm.INativeLibraryLoader
import com.lynx.tasm.LynxEnv
import com.lynx.tasm.behavior.Behavior
import com.lynx.tasm.behavior.BehaviorBundle
import org.json.JSONObject

 object LynxEnvInitializer {
     /**
      * This flag is set before any setup work starts. A second call therefore returns at once,
      * even if the first call later throws.
      */
     private var initialized = false
     /**
      * Set only on the host-initializer path and sent as is_init_hook.
      */
     private var initHookEnabled = false
     /**
      * Overwritten on each library load, so only the most recent load's duration is reported.
      */
     private var loadLibSoDuration = 0L
     private var lynxEnvInitDuration = 0L
     private var totalInitDuration = 0L

     /**
      * Sends a fixed success result with the debug and hook flags as categories and the three
      * durations as metrics. It is reached only after setup returns without throwing.
      */
     private fun reportInitEvent() {
         val result = JSONObject()
         result.put("result_type", "success")
         result.put("is_debug", BdlynxHost.isDebug())
         result.put("is_init_hook", initHookEnabled)

         val extras = JSONObject()
         extras.put("duration", totalInitDuration)
         extras.put("load_lib_so_duration", loadLibSoDuration)
         extras.put("lynx_env_init_duration", lynxEnvInitDuration)

         EventReporter.report(eventName = "bdlynx_env_init_event", categories = result, metrics = extras)
     }

     fun init(context: Context) {
         // Only the first call sets up Lynx.
         synchronized(this) {
             if (initialized) {
                 return
             }
             initialized = true
         }
         InitTracer.create("bdlynx_lynx_init_start").send()
         // rootWatch spans the whole setup, while watch covers only the Lynx part. The gap between
         // them is the cost of reading config and building the loader and bundle.
         val rootWatch = Stopwatch.start()
         val lynxConfig = BdlynxHost.getDepend()

         val nativeLibraryLoader = NativeLibraryLoaderImpl(lynxConfig, context)
         // This may be null. In that case no background image loader is passed on, and the bundle
         // holds only config behaviors.
         val runtimeProvider = ComponentRegistry.getService(BehaviorProvider::class.java)
         val behaviorBundle = BehaviorListBundle(lynxConfig, runtimeProvider)

         LynxLogger.info("BDLynxEnv", "LynxEnv debuggable=${BdlynxHost.isDebug()}")
         val watch = Stopwatch.start()
         // A host-supplied initializer takes over the Lynx setup when present.
         val hostInitializer = BdlynxHost.getInitializer()
         if (hostInitializer == null) {
             val env = LynxEnv.inst()
             env.setDebug(BdlynxHost.isDebug())
             if (runtimeProvider != null) {
                 env.setBackgroundImageLoader(runtimeProvider.backgroundImageLoader)
             }

             // A config without its own template provider falls back to fetching templates over
             // HTTP.
             val templateProvider = lynxConfig.templateProvider ?: NetworkTemplateProvider()
             LynxEnv.inst().init(BdlynxHost.getApplication(), nativeLibraryLoader, templateProvider, behaviorBundle, null)

             val modules = lynxConfig.modules
             for ((key, value) in modules) {
                 LynxEnv.inst().registerModule(key, value)
             }
             lynxEnvInitDuration = Stopwatch.elapsed(watch)
             totalInitDuration = Stopwatch.elapsed(rootWatch)

             reportInitEvent()
             LynxLogger.info("BDLynxEnv", "BDLynxEnv init done")
         } else {
             initHookEnabled = true
             val application = BdlynxHost.getApplication()
             val isDebug = BdlynxHost.isDebug()
             val templateProvider = lynxConfig.templateProvider ?: NetworkTemplateProvider()
             // Receives what the direct path would apply itself: the debug flag, the image loader
             // (possibly null) and a separate map copy of the modules.
             hostInitializer.initialize(
                 application,
                 nativeLibraryLoader,
                 behaviorBundle,
                 templateProvider,
                 null,
                 lynxConfig.modules.toMap(),
                 runtimeProvider?.backgroundImageLoader,
                 isDebug,
             )
             lynxEnvInitDuration = Stopwatch.elapsed(watch)
             totalInitDuration = Stopwatch.elapsed(rootWatch)

             reportInitEvent()
             LynxLogger.info("BDLynxEnv", "BDLynxEnv init done: by initializer")
         }
     }

     private class NativeLibraryLoaderImpl(
         private val config: LynxConfig,
         private val context: Context
     ) : INativeLibraryLoader {
         /**
          * The config's loader only logs failures, so the duration is stored whether or not the
          * load worked.
          */
         override fun loadLibrary(libName: String) {
             val watch = Stopwatch.start()
             config.loadLibrary(context, libName)
             loadLibSoDuration = Stopwatch.elapsed(watch)
         }
     }

     private class BehaviorListBundle(
         private val config: LynxConfig,
         private val provider: BehaviorProvider?
     ) : BehaviorBundle {
         /**
          * Builds a new list on each call, with config behaviors first and then provider
          * behaviors. If neither source is present, the result is empty.
          */
         override fun create(): List<Behavior> {
             val result = ArrayList<Behavior>()
             val configBehaviors = config.behaviors
             if (configBehaviors != null) {
                 result.addAll(configBehaviors)
             }
             if (provider != null) {
                 result.addAll(provider.getBehaviors())
             }
             return result
         }
     }
 }
