/*
 * Runs `AdIndicationLinkWidget`, taken from the ad view service, against a local backend.
 * Attaching the widget puts its link view into the content frame. Putting the video params then
 * leads the widget to fetch the track from the ad's indicator URLs and post the event data under
 * "ON_INDICATION_LINK_DATA_RECEIVE". The order matters: the observer is registered before attach,
 * and attach happens before the params are put, so the test polls the main looper until data
 * arrives or ten seconds pass.
 */
package com.ss.android.ugc.aweme.ad.indicationlink

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenterStore
import com.ss.android.ugc.aweme.commercialize.indicationlink.IndicationLinkEventData
import com.ss.android.ugc.aweme.commercialize.indicationlink.IndicationLinkParams
import com.ss.android.ugc.aweme.commercialize.widget.AdWidgetArgs
import com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.BoxData
import com.ss.android.ugc.aweme.feed.model.IndicatorData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The feed ad's indication link widget from the ad view service: fetches its track and starts the link. */
@RunWith(RobolectricTestRunner::class)
class IndicationLinkWidgetTest {
    @Test
    fun widgetFetchesTheTrackFromTheFirstWorkingUrlAndStartsTracking() {
        // `host` is the backend's base URL; both indicator URLs are built from it.
        val host = localbackend.LocalBackend.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val content = FrameLayout(activity)
        activity.setContentView(FrameLayout(activity).apply { addView(content) })
        val dataCenter = DataCenter.create(DataCenterStore.of(activity), activity)
        var received: IndicationLinkEventData? = null
        // Keeps the posted event data; the safe cast leaves null if nothing usable arrives.
        dataCenter.observe("ON_INDICATION_LINK_DATA_RECEIVE") { received = it?.getData() as IndicationLinkEventData? }

        // This exact instance is checked later with `assertSame`, so the event must carry the same
        // object, not a copy.
        val start = BoxData(10, BoxData.Box(0.4f, 0.5f))
        val aweme = Aweme().apply {
            awemeRawAd = AwemeRawAd().apply {
                // The first URL does not exist on the backend and the second serves the track, so
                // the widget must go past the failing URL to the working one.
                indicatorData = IndicatorData(start, listOf("$host/download/missing.json", "$host/download/indication_track.json"))
            }
        }
        val service = CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false)
        val widget = service.getWidget(activity, IndicationLinkParams(aweme)) as AdIndicationLinkWidget
        widget.attach(activity, dataCenter, content, activity)
        // Puts the default video args with this ad's Aweme set, which is what starts the fetch
        // once the widget is attached.
        dataCenter.put("ad_feed_video_params", AdWidgetArgs.DefaultArgsProvider().value.apply { this.aweme = aweme })

        val link = widget.linkView!!
        assertSame(content, link.parent)
        val deadline = System.currentTimeMillis() + 10_000
        while (received == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertSame(start, received!!.startBox)
        // The served track yields three points at 40, 80 and 120 ms, and the state controller
        // holds the same count of boxes.
        assertEquals(listOf(40, 80, 120), link.trackData!!.data!!.map { it!!.timestampMS })
        assertEquals(3, link.stateContext.stateController!!.boxes!!.size)
        // the data moves the link from idle onto its track
        assertEquals("TrackState", link.stateContext.currentState)
    }
}
