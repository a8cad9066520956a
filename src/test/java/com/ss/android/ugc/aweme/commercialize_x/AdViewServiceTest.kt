/*
 * Checks the ad service that CommercializeAdServiceImpl creates. One test inflates a feed ad mask
 * from a ViewStub and follows its clicks into an AdMaskCallback. Two tests look up views, widgets,
 * depends and factories by ad type in the static AdServiceRegistry. The last test sends
 * cover-image load events through ImageLoadListener to the presenter that init puts in slot 4,
 * then calls init a second time with an empty array once its checks are done.
 */
package com.ss.android.ugc.aweme.commercialize_x

import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.ad.feed.mask.callback.AdMaskCallback
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.R
import android.util.SparseArray
import com.ss.android.ugc.aweme.ad.feed.callback.FeedAdPresenterHolder
import com.ss.android.ugc.aweme.ad.feed.callback.FeedAdPresenterProvider
import com.ss.android.ugc.aweme.ad.feed.callback.ImageLoadListener
import com.ss.android.ugc.aweme.ad.feed.mask.AdMaskParams
import com.ss.android.ugc.aweme.ad.feed.presenter.FeedAdPresenter
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdDepend
import com.ss.android.ugc.aweme.ad.feed.mask.FeedAdView
import com.ss.android.ugc.aweme.ad.feed.mask.callback.HideCallback
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams
import com.ss.android.ugc.aweme.commercialize_ad_api.service.AdViewFactory
import com.ss.android.ugc.aweme.commercialize_ad_api.service.DefaultAdViewFactory
import com.ss.android.ugc.aweme.commercialize_x.registry.AdServiceRegistry
import com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl
import com.ss.android.ugc.aweme.commercialize.playfun.PlayFunAdService
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.longvideo.LongVideoAdInfo
import com.ss.android.ugc.aweme.longvideo.LongVideoAdView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The ad view service that the app's init sets up, its registry and the feed ad mask it makes. */
@RunWith(RobolectricTestRunner::class)
class AdViewServiceTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so each test gets its own service, while
     * AdServiceRegistry is reached statically.
     */
    private val service = CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false)

    @Test
    fun theFeedMaskShowsTheAdsOpenLinkFaceAndItsHideTaskHidesIt() {
        val parent = FrameLayout(context)
        // The ViewStub gets a FrameLayout parent because a ViewStub can only inflate into a parent
        // ViewGroup.
        val stub = ViewStub(context).also { parent.addView(it) }
        // Each callback appends a short tag, so the order of this list is the order in which the
        // mask called back.
        val calls = mutableListOf<String>()
        val params = AdMaskParams().apply {
            maskViewStub = stub
            this.context = this@AdViewServiceTest.context
            aweme = Aweme().apply {
                aid = "7"
                isAd = true
                // webTitle is the text the mask's title row must show, as checked after getView.
                awemeRawAd = AwemeRawAd().apply { creativeId = 7L; webTitle = "Open the shop" }
            }
            adViewController = FeedAdContext()
            eventType = "draw_ad"
            adMaskCallback = object : AdMaskCallback {
                override fun closeMask(isTargetAweme: Boolean, animate: Boolean) { calls += "close $isTargetAweme $animate" }
                override fun setClickSource(source: Int) { calls += "source $source" }
                override fun onAdClick() { calls += "open" }
            }
        }
        // For AdMaskParams that carry a stub, getView must yield a FeedAdView; the cast fails the
        // test otherwise.
        val view = service.getView(context, params) as FeedAdView
        val title = view.maskLayout.findViewById<TextView>(R.id.ad_open_url_h5_live_root_title)
        assertEquals("Open the shop", title.text.toString())
        // Clicks the title row and then the action row of the inflated mask.
        title.performClick()
        view.maskLayout.findViewById<View>(R.id.ad_open_url_h5_live_root_action).performClick()
        // Together the two clicks must produce exactly these four calls, in this order: click
        // source 26, an animated close of the target aweme, the ad open, then a close without
        // animation.
        assertEquals(listOf("source 26", "close true true", "open", "close true false"), calls)
        var hidden = false
        // run() is called directly, so the hide happens synchronously before the checks; the task
        // must set the mask GONE and call onHidden.
        FeedAdView.FeedAdHideTask(view, true, object : HideCallback {
            override fun onHidden() { hidden = true }
        }).run()
        assertEquals(View.GONE, view.maskLayout.visibility)
        assertTrue(hidden)
        // without a stub there is no mask
        assertNull(service.getView(context, AdMaskParams()))
    }

    @Test
    fun theMappingGivesALongVideoAdItsViewAndEachTypeItsFactory() {
        // A visible LongVideoAdInfo yields a shown but disabled LongVideoAdView, while one left at
        // its default yields a GONE view.
        val view = service.getView(context, LongVideoAdInfo().apply { visible = true }) as LongVideoAdView
        assertEquals(View.VISIBLE, view.visibility)
        assertFalse(view.isEnabled)
        assertEquals(View.GONE, (service.getView(context, LongVideoAdInfo()) as LongVideoAdView).visibility)
        // No test here registers type 16, so its PlayFunAdService comes from the registry's own
        // type mapping.
        assertTrue(AdServiceRegistry.getService(16) is PlayFunAdService)
    }

    @Test
    fun theRegistryKeepsOneFactoryPerTypeAndNoneForUnknownOrUncreatableTypes() {
        // Registering a class under type 90 lets getService create a factory; two lookups return
        // the same object, so one instance is kept per type.
        AdServiceRegistry.serviceClasses.put(90, DefaultAdViewFactory::class.java)
        assertSame(AdServiceRegistry.getService(90), AdServiceRegistry.getService(90))
        // Type 91 has no entry, so the lookup gives null rather than throwing, and getWidget and
        // getDepend for 91 must also give null.
        assertNull(AdServiceRegistry.getService(91))
        // AdViewFactory itself is registered for 92; the registry can't create an instance of it,
        // so getService must return null instead of failing.
        AdServiceRegistry.serviceClasses.put(92, AdViewFactory::class.java)
        assertNull(AdServiceRegistry.getService(92))
        assertNull(service.getWidget(context, object : AdParams { override fun getAdType() = 91 }))
        assertNull(service.getDepend(91))
    }

    @Test
    fun coverLoadEventsReachTheFeedPresenterInSlot4UnlessSkipped() {
        val events = mutableListOf<String>()
        val presenter = object : FeedAdPresenter {
            override fun onImageSubmit(aweme: Aweme) { events += "submit ${aweme.aid}" }
            override fun onImageEvent(aweme: Aweme, status: Int) { events += "image ${aweme.aid} $status" }
        }
        // Slot 4 of the depend array holds the feed presenter; the holder built from
        // FeedAdPresenterProvider below must reach it after this init.
        service.init(context, SparseArray<AdDepend?>().apply { put(4, presenter) })
        val aweme = Aweme().apply { aid = "5" }
        val holder = FeedAdPresenterHolder(FeedAdPresenterProvider)
        // With the skip flag false, every callback is forwarded: submit gives "submit 5", a final
        // image gives status 0 and a failure gives status 1.
        ImageLoadListener(holder, false, aweme).apply {
            onSubmit("id", null)
            onFinalImageSet("id", null, null)
            onFailure("id", null)
        }
        // With the flag true the failure is dropped, which is why the list ends at "image 5 1".
        ImageLoadListener(holder, true, aweme).onFailure("id", null)
        assertEquals(listOf("submit 5", "image 5 0", "image 5 1"), events)
        // Ends by initialising the service again with an empty array, so slot 4 no longer holds
        // this test's presenter afterwards.
        service.init(context, SparseArray())
    }
}
