/*
 * Runs the coupon presenter and the coupon list API against a local backend started before each
 * test. load binds a view that records a success or a failure, then requests a detail. It waits up
 * to 10 s of real time, sleeping 20 ms and draining the main looper on each turn, so results
 * posted to the main thread get delivered. The test expects code A2 of coupon 101 to answer with
 * status 2 and status_code 0, and code B7 with status_code 2.
 */
package com.ss.android.ugc.aweme.commercialize.coupon

import com.ss.android.ugc.aweme.commercialize.coupon.api.CouponApi
import com.ss.android.ugc.aweme.commercialize.coupon.model.CouponDetail
import com.ss.android.ugc.aweme.commercialize.coupon.presenter.CouponPresenter
import com.ss.android.ugc.aweme.mvp.base.BasePresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The coupon detail (presenter over the app's API host) and the coupon list (webcast wallet API). */
@RunWith(RobolectricTestRunner::class)
class CouponTest {
    private var detail: CouponDetail? = null
    private var error: Exception? = null

    @Before
    fun backend() {
        localbackend.LocalBackend.start()
    }

    private fun load(couponId: Int, codeId: String) {
        val presenter = CouponPresenter()
        presenter.bindView(object : BasePresenter.View<CouponDetail> {
            override fun onSuccess(data: CouponDetail) { detail = data }
            override fun onFailed(e: Exception) { error = e }
        })
        presenter.loadCouponDetail(couponId, codeId)
        val end = System.currentTimeMillis() + 10_000
        while (detail == null && error == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun presenterShowsTheCodesDetail() {
        load(101, "A2")
        assertEquals(0, detail!!.status_code)
        assertEquals("A2", detail!!.codeId)
        assertEquals(2, detail!!.status)
    }

    @Test
    fun anUnknownCodeAnswersItsStatus() {
        load(101, "B7")
        assertEquals(2, detail!!.status_code)
    }

    @Test
    fun couponListPagesTheCouponsOfAStatus() {
        // blockingFirst waits for the first page the list request emits.
        val page = CouponApi.fetchCouponList(1, 1, 1, 2).blockingFirst()
        assertEquals(listOf("A1", "B7"), page.data.coupons.map { it.codeId })
        assertFalse(page.data.hasMore)
    }
}
