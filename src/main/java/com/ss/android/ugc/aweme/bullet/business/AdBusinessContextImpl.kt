package com.ss.android.ugc.aweme.bullet.business

import android.app.Activity
import com.bytedance.ies.bullet.core.params.UriProvider
import com.ss.android.ugc.aweme.bullet.module.ad.AdWebInitProvider
import com.ss.android.ugc.aweme.bullet.module.douplus.DouPlusMonitorProperties
import java.lang.ref.WeakReference

/**
 * A landing page's businesses, each registered once under its class. The page's parameters make
 * the businesses they call for: a DOU+ page's its monitor, an ad page's its download and web stat.
 */
class AdBusinessContextImpl : AdBusinessContext {
    private val businesses = HashMap<Class<*>, Any>()
    private var activity: WeakReference<Activity>? = null
    private var paramsBundle: UriProvider? = null

    fun <T : Any> register(clazz: Class<T>, business: T) {
        businesses[clazz] = business
    }

    override fun <T> getInstance(clazz: Class<T>): T? = businesses[clazz]?.let { clazz.cast(it) }

    override fun getActivity(): Activity? = activity?.get()

    fun setActivity(activity: Activity?) {
        this.activity = activity?.let { WeakReference(it) }
    }

    override fun getParamsBundle(): UriProvider? = paramsBundle

    fun setParamsBundle(params: UriProvider) {
        paramsBundle = params
        when (params) {
            is DouPlusMonitorProperties -> register(DouPlusMonitorBusiness::class.java,
                DouPlusMonitorBusiness(params.failMonitorUrl.value, params.pageEnterFrom.value))
            is AdWebInitProvider -> {
                register(DownloadBusiness::class.java, DownloadBusiness(this))
                register(AdWebStatBusiness::class.java, AdWebStatBusiness(params))
            }
        }
    }
}
