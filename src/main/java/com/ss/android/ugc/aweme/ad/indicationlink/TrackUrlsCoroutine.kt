/*
 * Fetches track data for a widget from candidate URLs, running each blocking request on the I/O
 * dispatcher. The first successful body goes to the link view, its controller and a data center
 * event. Null URLs and failures move on to the next URL; if none succeeds, nothing is updated.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

import com.bytedance.retrofit2.SsResponse
import com.ss.android.ugc.aweme.commercialize.CommerceDependencyProvider
import com.ss.android.ugc.aweme.commercialize.indicationlink.IndicationLinkEventData
import com.ss.android.ugc.aweme.framework.log.EggLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Tries each URL in turn and uses the first successful response.
suspend fun AdIndicationLinkWidget.trackUrls(urlList: List<String?>) {
    for (url in urlList) {
        var response: SsResponse<IndicationLinkTrackDataResponse>? = null
        try {
            response = fetchTrackData(url)
        } catch (e: CancellationException) {
            // Cancellation must propagate, because the generic handler below would log it and keep
            // looping after the coroutine was cancelled.
            throw e
        } catch (e: Exception) {
            EggLogger.logException(e)
        }
        // A null response (from a null URL or missing API), a thrown error and an unsuccessful
        // status all fall through to the next URL.
        if (response?.isSuccessful == true) {
            linkView?.let { view ->
                val trackData = response.body()
                view.trackData = trackData
                view.controller.trackData = trackData
            }
            // The event is sent whenever a start box exists, whether or not a link view is
            // present.
            indicatorData?.indicatorStartBox?.let {
                dataCenter.send("ON_INDICATION_LINK_DATA_RECEIVE", IndicationLinkEventData((response.body() as IndicationLinkTrackDataResponse).data, it))
            }
            return
        }
    }
}

private suspend fun fetchTrackData(url: String?): SsResponse<IndicationLinkTrackDataResponse>? {
    // A null URL yields a null response, which the caller skips.
    url ?: return null
    val api = CommerceDependencyProvider.getDependService()?.createApi(AdIndicationLinkApi.RealApi::class.java)
    return withContext(Dispatchers.IO) {
        // The synchronous execute() runs on the I/O dispatcher, not the caller's.
        api?.getTrackData(url)?.execute()
    }
}
