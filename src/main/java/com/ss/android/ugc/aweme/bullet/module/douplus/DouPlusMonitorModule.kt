/*
 * Forwards web container events from a bullet page to a DouPlusMonitorBusiness looked up from the
 * shared AdBusinessContext, then always hands the event on to the base module. Load errors and
 * failed requests are reported as an error code plus URL, while page start and finish URLs are
 * passed straight through. Each handler looks the business up on every call, so if none is
 * registered only the base behaviour runs.
 */
package com.ss.android.ugc.aweme.bullet.module.douplus

import android.graphics.Bitmap
import com.bytedance.ies.bullet.kit.web.g
import com.bytedance.ies.bullet.kit.web.k
import com.bytedance.ies.bullet.kit.web.l
import com.ss.android.ugc.aweme.bullet.business.AdBusinessContext
import com.ss.android.ugc.aweme.bullet.business.DouPlusMonitorBusiness
import com.ss.android.ugc.aweme.bullet.module.base.BaseBulletModule

class DouPlusMonitorModule : BaseBulletModule {
    constructor(ctx: com.bytedance.ies.bullet.core.g.a.b, bulletBusiness: AdBusinessContext) : super(ctx, bulletBusiness)

    override fun onReceivedError(
            kitContainerApi: g,
            errorCode: Int,
            description: String?,
            failingUrl: String?
    ) {
        bulletBusiness.getBusiness(DouPlusMonitorBusiness::class.java)?.reportError(errorCode, failingUrl)
        super.onReceivedError(
                kitContainerApi,
                errorCode,
                description,
                failingUrl
        )
    }

    override fun onRequestFailed(
            kitContainerApi: g,
            request: l?,
            response: k?
    ) {
        val business = bulletBusiness.getBusiness(DouPlusMonitorBusiness::class.java)
        // A failed request is reported only when the business is enabled, both request and
        // response exist and request.b() is true; the code comes from response.a() and the URL
        // from request.a().
        if (business != null && business.enabled && request != null && response != null && request.b()) {
            val uri = request.a()
            business.reportError(response.a(), uri?.toString())
        }
        super.onRequestFailed(kitContainerApi, request, response)
    }

    override fun onPageFinished(kitContainerApi: g, url: String?) {
        bulletBusiness.getBusiness(DouPlusMonitorBusiness::class.java)?.onPageFinished(url)
        super.onPageFinished(kitContainerApi, url)
    }

    override fun onPageStarted(kitContainerApi: g, url: String?, favicon: Bitmap?) {
        bulletBusiness.getBusiness(DouPlusMonitorBusiness::class.java)?.onPageStarted(url)
        super.onPageStarted(kitContainerApi, url, favicon)
    }
}
