package com.ss.android.ugc.aweme.commerce.sdk.billshare

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.CommerceMainServiceImpl
import com.ss.android.ugc.aweme.commerce.sdk.service2.AdSupportManager
import com.ss.android.ugc.aweme.framework.services.IUserService
import com.ss.android.ugc.aweme.main.MainActivity
import com.ss.android.ugc.aweme.out.AVExternalServiceImpl
import com.ss.android.ugc.aweme.services.UserService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The order share ("unboxing") page, opened by its route from the app's start. */
@RunWith(RobolectricTestRunner::class)
class BillSharePageTest {
    @Before
    fun startBackend() {
        // lastRecordConfig is static and reset before each test, so a null after a click proves
        // that click did not open the recorder.
        localbackend.LocalBackend.start()
        AVExternalServiceImpl.lastRecordConfig = null
    }

    /**
     * A null sequenceId leaves that parameter out entirely. aids names the two videos the page
     * loads.
     */
    private fun open(sequenceId: String?): BillShareActivity {
        val query = "promotion_id=p1&title=" + Uri.encode("Red sneakers") + "&item_id=i1&user_id=u1&creation_id=c1" +
            "&enter_from=order_detail&aids=8100,8102" + (sequenceId?.let { "&sequence_id=$it" } ?: "")
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)
            .setData(Uri.parse("aweme://bill_share?$query"))).setup().get()
        return Robolectric.buildActivity(BillShareActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun shareOpensTheRecorderWithTheOrderAndVideosOpenTheirPages() {
        val page = open("buyer-9")
        // Polls up to 100 times, 50 ms apart (about five seconds), idling the main looper each
        // round so the backend's answer can reach the list. The assert below fails if the list
        // never fills.
        for (i in 0 until 100) {
            if (page.videoList.childCount > 0) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(listOf("Unboxing the red sneakers", "Trying the rice cooker"),
            (0 until page.videoList.childCount).map { (page.videoList.getChildAt(it) as TextView).text.toString() })
        page.findViewById<Button>(R.id.bill_share_button).performClick()
        val config = AVExternalServiceImpl.lastRecordConfig!!
        assertEquals("unboxing", config.shootWay)
        assertEquals("c1", config.creationId)
        // The message argument prints the whole commercial data if the check fails. That data must
        // hold the promotion id in JSON form and the title.
        assertTrue(config.commercialData, config.commercialData.contains("\"promotion_id\":\"p1\"") && config.commercialData.contains("Red sneakers"))
        page.videoList.getChildAt(0).performClick()
        // Clicking a video hands the page presenter's model to the commerce service as its list
        // model, checked by identity.
        assertSame(page.mPresenter.model, (AdSupportManager.getService() as CommerceMainServiceImpl).listModel)
    }

    @Test
    fun ownOrderCantBeShared() {
        // The app's start registers the user service (no one is signed in here).
        val me = (UserService.createIUserServicebyMonsterPlugin(false) as IUserService).currentUserID
        val page = open(me)
        page.findViewById<Button>(R.id.bill_share_button).performClick()
        // Nothing was recorded, and the toast explains why.
        assertNull(AVExternalServiceImpl.lastRecordConfig)
        assertEquals(page.getString(R.string.bill_share_own_order), ShadowToast.getTextOfLatestToast())
    }
}
