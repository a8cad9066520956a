/*
 * Checks that every way into face-liveness verification reports the same failure. The first test
 * sends a faceLiveness message through a web page's JS bridge and reads errCode and errMsg from
 * the reply. The second test calls the FaceLiveCertStarter service taken from ServiceManager, then
 * calls the three entry points of the host OCR API proxy. It records the first code each callback
 * reports. Both tests compare against the single failure value held in one field.
 */
package com.ss.android.ugc.aweme.facelive

import com.bytedance.android.livehostapi.HostApi
import com.bytedance.android.livehostapi.business.IHostOCRApiProxy
import com.bytedance.ies.bullet.kit.web.WebPageBridgeTest
import com.ss.android.ugc.aweme.faceliveapi.FaceLiveCertStarter
import com.ss.android.ugc.aweme.faceliveapi.FaceLiveResultCallback
import com.ss.android.ugc.aweme.framework.services.ServiceManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Identity verification goes to the cert plugin, whose stand-in verifies no one: every caller hears a failure. */
@RunWith(RobolectricTestRunner::class)
class FaceLiveCertTest {
    /**
     * The error number that every entry point must report. It is compared with the bridge reply's
     * errCode and with the first argument of each callback.
     */
    private val failed = -1

    @Test
    fun aPagesFaceLivenessIsAnsweredWithTheFailure() {
        // open returns a pair of the activity and its web view. Only the web view is needed to
        // deliver a bridge message.
        val (_, web) = WebPageBridgeTest.open("https://h5.example/verify")
        // The message names the function, gives a callback id, and passes merchant, business and
        // source fields. The reply nests the result under __params.data.
        val answer = WebPageBridgeTest.call(web,
            """{"func":"faceLiveness","__callback_id":"f1","params":{"merchantId":"m1","busiType":"b","source":"s"}}""")
            .getJSONObject("__params").getJSONObject("data")
        assertEquals(failed, answer.getInt("errCode"))
        assertEquals("identity verification is not available", answer.getString("errMsg"))
    }

    @Test
    fun theAppsOtherCallersHearTheFailure() {
        val context = RuntimeEnvironment.getApplication()
        // Collects codes in call order. The final check expects four entries: one from the starter
        // and three from the OCR proxy.
        val heard = mutableListOf<Int>()
        ServiceManager.get().getService(FaceLiveCertStarter::class.java).startFaceLive(context, "m1", "b", "s", "u1", "", "",
            object : FaceLiveResultCallback {
                // Only resultCode is recorded. subCode, the message, the token and the data are
                // not checked.
                override fun onFaceLiveFinish(resultCode: Int, subCode: Int, msg: String?, token: String?, data: String?, flagLiveCert: Int) {
                    heard.add(resultCode)
                }
            })
        // One object implements both callback interfaces, so a single recorder serves liveness,
        // cert confirmation and OCR detection.
        val live = object : IHostOCRApiProxy.FaceLiveCallback, IHostOCRApiProxy.OCRCallback {
            override fun onDetectFaceLiveFinish(errNo: Int, errCode: Int, errMessage: String, extra: String, merchantKey: String, finishCode: Int) {
                heard.add(errNo)
            }

            override fun onLiveCertConfirmFinish(errNo: Int, errCode: Int, errMessage: String, data: JSONObject) {
                heard.add(errNo)
            }

            override fun onDetectOCRFinish(errNo: Int, errCode: Int, errMessage: String, data: JSONObject?) {
                heard.add(errNo)
            }
        }
        // The !! makes the test fail with a NullPointerException if the host exposes no OCR API.
        val ocr = HostApi.get().ocrApi!!
        ocr.startFaceLiveness(context, "m1", live)
        ocr.doLiveCertConfirm(context, "m1", live)
        ocr.doOCRDetect(context, "m1", 1, live)
        // The list is compared whole. A callback that fires twice, or not at all, also fails the
        // test, as does any code other than -1.
        assertEquals(List(4) { failed }, heard)
    }
}
