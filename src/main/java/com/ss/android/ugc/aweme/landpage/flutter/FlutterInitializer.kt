/*
 * Sets up a Flutter service from FlutterApiProxy once per process and gives it a FlutterDepend,
 * through which the service reaches host features. Those features are phone mask and token lookup
 * through PhoneAuthService, download managers, native libraries and plugin state from the land
 * page handler, ad links and route opening. AdCheckRunnable scans an ad list, and when any ad is a
 * Flutter land page it runs init and, five seconds later, posts PreCreateRunnable to the main
 * looper, which pre-creates a Flutter view on the top activity. Every method first calls
 * PatchProxy.proxy, and when that result isSupported it returns that result or does nothing
 * instead of running its own body. The initialized flag is the only state kept across calls.
 */
package com.ss.android.ugc.aweme.landpage.flutter

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.bytedance.sdk.account.phone.api.PhoneAuthService
import com.bytedance.sdk.account.phone.base.AuthServiceRegistry
import com.bytedance.sdk.account.phone.base.PhoneAuthCallback
import com.bytedance.sdk.account.phone.base.PhoneAuthError
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.common.util.UrlBuilder
import com.ss.android.downloadad.api.AdWebViewDownloadManager
import com.ss.android.downloadlib.TTDownloader
import com.ss.android.ugc.aweme.ad.bridge.AdServiceHub
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.flutter_api.FlutterApiProxy
import com.ss.android.ugc.aweme.flutter_api.GetPhoneInfoCallback
import com.ss.android.ugc.aweme.flutter_api.IFlutterApi
import com.ss.android.ugc.aweme.flutter_api.IFlutterDepend
import com.ss.android.ugc.aweme.landpage.LandPageHelper
import com.ss.android.ugc.aweme.utils.ActivityStack
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl
import java.util.ConcurrentModificationException
import kotlin.jvm.internal.Ref

object FlutterInitializer {

    /**
     * Passed to PatchProxy.proxy by init and by the check in AdCheckRunnable.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Volatile makes a write on one thread visible to reads on others; it is set before the
     * service is touched, so isInitialized reports true as soon as init starts.
     */
    @Volatile
    private var initialized = false

    @JvmStatic
    fun isInitialized() = initialized

    /**
     * setDepend runs before init, so the service already has its FlutterDepend when it
     * initializes; if getService returns null nothing is set up, yet initialized stays true and
     * later calls do not retry.
     */
    fun init() {
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 129001).isSupported) {
            if (!initialized) {
                initialized = true
                val mAppContext: Context = AppContextManager.INSTANCE.getApplicationContext()
                val flutterImplService: IFlutterApi? = FlutterApiProxy.INSTANCE.getService()
                flutterImplService?.setDepend(FlutterDepend())
                val flutterImplService2: IFlutterApi? = FlutterApiProxy.INSTANCE.getService()
                flutterImplService2?.init(mAppContext)
            }
        }
    }

    /**
     * Answers the Flutter service's requests by forwarding them to the account service, the
     * download service and the land page handler from AdServiceHub.
     */
    class FlutterDepend : IFlutterDepend {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Sends a phone mask request whose PhoneNumberCallback fills params and answers the caller
         * once, with the map on success or through onFail on error.
         */
        override fun requestPhoneMask(callback: GetPhoneInfoCallback) {
            if (!PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 128995).isSupported) {
                val params = HashMap<String, String>()
                addNetworkParams(params)
                // makes sure the callback is answered only once
                val done = Ref.BooleanRef()
                done.element = false
                getAccountService().getPhoneMask(PhoneNumberCallback(done, params, callback))
            }
        }

        /**
         * Same flow as requestPhoneMask, but asks for a phone token; the result goes to
         * verifyToken instead of phoneMask.
         */
        override fun requestPhoneToken(callback: GetPhoneInfoCallback) {
            if (!PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 128992).isSupported) {
                val params = HashMap<String, String>()
                addNetworkParams(params)
                val done = Ref.BooleanRef()
                done.element = false
                getAccountService().getPhoneToken(PhoneTokenCallback(done, params, callback))
            }
        }

        /**
         * Both request methods start from this map. If getFrom returns null, "from" is stored as
         * an empty string; the network type is stored in its string form.
         */
        private fun addNetworkParams(params: HashMap<String, String>) {
            if (!PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 128988).isSupported) {
                params["from"] = getAccountService().getFrom()?.orEmpty() ?: ""
                params["networkType"] = "${getAccountService().getNetworkType()}"
            }
        }

        /**
         * JvmName keeps the generated getter from clashing with getAccountService below. Kotlin's
         * default lazy is synchronized, so the registry is queried once, and the cast throws if
         * the registry returns null.
         */
        @get:JvmName("lazyAccountService")
        private val accountService by lazy {
            AuthServiceRegistry.getService(PhoneAuthService::class.java) as PhoneAuthService
        }

        /**
         * Used by every account call here, so a supported proxy result replaces the lazily loaded
         * service everywhere at once.
         */
        private fun getAccountService(): PhoneAuthService {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 128993)
            return if (result.isSupported) {
                result.result as PhoneAuthService
            } else {
                accountService
            }
        }

        /**
         * Holds the same done flag and params map that requestPhoneMask created, so the caller's
         * callback is invoked at most once even if both onSuccess and onError arrive.
         */
        class PhoneNumberCallback(private val done: Ref.BooleanRef, private val params: HashMap<String, String>, private val callback: GetPhoneInfoCallback) : PhoneAuthCallback {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            /**
             * Example: a null bundle, or one without security_phone, gives params {from,
             * networkType, code=0}, and the caller still gets onSuccess rather than onFail.
             */
            override fun onSuccess(bundle: Bundle?) {
                if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 128982).isSupported) {
                    return
                }
                if (done.element) {
                    return
                }
                // Set before the callback runs, so a repeated or reentrant call returns at the
                // check above.
                done.element = true
                val securePhone = bundle?.getString("security_phone")
                if (securePhone.isNullOrEmpty()) {
                    params["code"] = "0"
                } else {
                    params["phoneMask"] = securePhone
                }
                callback.onSuccess(params)
            }

            /**
             * Marks the request done and reports failure without params; the text built below is
             * not passed to the caller.
             */
            override fun onError(error: PhoneAuthError?) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 128983).isSupported) {
                    return
                }
                if (done.element) {
                    return
                }
                done.element = true
                val stringBuilder = StringBuilder()
                stringBuilder.append("phoneNumber onError：")
                stringBuilder.append(error?.errorCode)
                stringBuilder.append(" + ")
                stringBuilder.append(error?.errorMessage)
                callback.onFail()
            }
        }

        /**
         * Token counterpart of PhoneNumberCallback, sharing its done flag and params map with
         * requestPhoneToken.
         */
        class PhoneTokenCallback(private val done: Ref.BooleanRef, private val params: HashMap<String, String>, private val callback: GetPhoneInfoCallback) : PhoneAuthCallback {
            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }

            override fun onSuccess(bundle: Bundle?) {
                if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 128984).isSupported) {
                    return
                }
                if (done.element) {
                    return
                }
                done.element = true
                // Example: access_token "abc" gives params {from, networkType, verifyToken=abc}; a
                // missing or empty token gives code=0 instead.
                val token = bundle?.getString("access_token")
                if (token.isNullOrEmpty()) {
                    params["code"] = "0"
                } else {
                    params["verifyToken"] = token
                }
                callback.onSuccess(params)
            }

            override fun onError(error: PhoneAuthError?) {
                if (PatchProxy.proxy(arrayOf<Any?>(error), this, changeQuickRedirect, false, 128985).isSupported) {
                    return
                }
                if (done.element) {
                    return
                }
                done.element = true
                val stringBuilder = StringBuilder()
                stringBuilder.append("Token onError：")
                stringBuilder.append(error?.errorCode)
                stringBuilder.append(" + ")
                stringBuilder.append(error?.errorMessage)
                callback.onFail()
            }
        }

        /**
         * A download service is created on each call and only its TTDownloader is returned.
         */
        override fun getDownloader(): TTDownloader? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 128986)
            return if (result.isSupported) {
                result.result as TTDownloader
            } else AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false).getTTDownloader()
        }

        /**
         * Like getDownloader, this creates a download service on each call, returning its web view
         * download manager.
         */
        override fun getWebViewDownloadManager(): AdWebViewDownloadManager? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 128987)
            return if (result.isSupported) {
                result.result as AdWebViewDownloadManager
            } else AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false).getWebViewDownloadManager()
        }

        /**
         * Loads the library for the com.ss.android.ugc.aweme.flutter package; nothing happens when
         * there is no land page handler.
         */
        override fun loadLibrary(library: String) {
            if (!PatchProxy.proxy(arrayOf<Any>(library), this, changeQuickRedirect, false, 128997).isSupported) {
                AdServiceHub.getInstance().landPageHandler?.loadLibrary("com.ss.android.ugc.aweme.flutter", library)
            }
        }

        /**
         * Returns an empty string, not null, when there is no land page handler.
         */
        override fun getNativeLibraryDir(version: Int): String? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(version), this, changeQuickRedirect, false, 128989)
            return if (result.isSupported) {
                result.result as String
            } else AdServiceHub.getInstance().landPageHandler?.getNativeLibraryDir("com.ss.android.ugc.aweme.flutter", version)
                    ?: ""
        }

        /**
         * Returns 0 when there is no land page handler.
         */
        override fun getInstalledPluginVersion(): Int {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 128994)
            return if (result.isSupported) {
                result.result as Int
            } else AdServiceHub.getInstance().landPageHandler?.getPluginVersion("com.ss.android.ugc.aweme.flutter") ?: 0
        }

        /**
         * Returns false when there is no land page handler, so the caller sees the link as not
         * handled.
         */
        override fun handleAdLink(context: Context, mAdId: Long, logExtra: String, webUrl: String?, webTitle: String?, openUrl: String?): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, mAdId, logExtra, webUrl, webTitle, openUrl), this, changeQuickRedirect, false, 128991)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return AdServiceHub.getInstance().landPageHandler?.handleAdLink(context, mAdId, logExtra, webUrl, webTitle, openUrl)
                    ?: false
        }

        /**
         * Reports false when there is no land page handler.
         */
        override fun checkPluginInstalled(): Boolean {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 128996)
            return if (result.isSupported) {
                result.result as Boolean
            } else AdServiceHub.getInstance().landPageHandler?.isPluginInstalled("com.ss.android.ugc.aweme.flutter") ?: false
        }

        /**
         * Only Int, Long, Double and String values are added as query params; other types such as
         * Boolean, Float or nested maps are dropped. Example: {"id": 5, "flag": true} adds only
         * id=5.
         */
        override fun openRoute(context: Context, url: String, params: Map<String, Any>?) {
            if (!PatchProxy.proxy(arrayOf(context, url, params), this, changeQuickRedirect, false, 128990).isSupported) {
                val uurl = UrlBuilder(url)
                if (params != null) {
                    for (item in params) {
                        val value = item.value
                        if (value is Int) {
                            uurl.addParam(item.key, value as Int)
                        } else if (value is Long) {
                            uurl.addParam(item.key, value as Long)
                        } else if (value is Double) {
                            uurl.addParam(item.key, value as Double)
                        } else if (value is String) {
                            uurl.addParam(item.key, value as String)
                        }
                    }
                }
                // The url with its params is tried as a schema first. Only if openSchema returns
                // false is it opened as a web url. Without a handler nothing opens.
                AdServiceHub.getInstance().landPageHandler?.let { adServiceHub ->
                    if (!adServiceHub.openSchema(context, uurl.build(), false)) {
                        adServiceHub.openWebUrl(context, uurl.build(), null)
                    }
                }
            }
        }
    }

    /**
     * Decides from an ad list whether the Flutter service is needed, so init runs only when a
     * Flutter land page ad is present.
     */
    class AdCheckRunnable(private val ads: List<AwemeRawAd>?) : Runnable {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        override fun run() {
            if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 128998).isSupported) {
                try {
                    // any stops at the first Flutter land page; a null or empty list gives a
                    // result other than true, so nothing is initialized.
                    if (ads?.any { LandPageHelper.LandPageFlutterChecker.isFlutterLandPage(it) } == true) {
                        init()
                        if (!PatchProxy.proxy(arrayOf<Any>(), FlutterInitializer, FlutterInitializer.changeQuickRedirect, false, 129002).isSupported) {
                            // Each run that finds a match posts another PreCreateRunnable, after
                            // 5000 ms on the main thread, even when init had already been done.
                            Handler(Looper.getMainLooper()).postDelayed(PreCreateRunnable, 5000L)
                        }
                    }
                } catch (e: ConcurrentModificationException) {
                    // the ad list may be changed while it is being checked; skip this round
                }
            }
        }
    }

    /**
     * Runs on the main looper after AdCheckRunnable schedules it and asks the Flutter service to
     * build a view ahead of use.
     */
    object PreCreateRunnable : Runnable {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 128999).isSupported) {
                return
            }
            // When there is no valid top activity, nothing is pre-created and this run is not
            // retried.
            val activity = ActivityStack.getValidTopActivity()
            if (activity != null) {
                val flutterImplService = FlutterApiProxy.INSTANCE.getService()
                flutterImplService?.preCreateFlutterView(activity)
            }

        }
    }
}
