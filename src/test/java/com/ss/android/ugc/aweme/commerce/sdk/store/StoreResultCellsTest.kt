/*
 * Opens the store page through the app's deep link, inflates its two result cell layouts through
 * the store preloader, and checks the coupon cell and the video cell. The video cell reads the
 * playing time from a player session registered under the key store. So the session must be
 * registered and a video attached before bindVideo, and released before the page is destroyed.
 * After 4 s of simulated time, the 15 s video reads 00:11 and the badge switches to its expanded
 * background.
 */
package com.ss.android.ugc.aweme.commerce.sdk.store

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.android.shopping.store.StoreActivity
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.commerce.sdk.session.PlayerParams
import com.ss.android.ugc.aweme.commerce.sdk.session.PlayerSessionManager
import com.ss.android.ugc.aweme.commerce.sdk.store.holder.StoreResultHolder
import com.ss.android.ugc.aweme.commerce.sdk.widget.flow.TagFlowLayout
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.Video
import com.ss.android.ugc.aweme.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The store page's result cells: inflated through the store's preloader, they show coupon tags and the video's time left. */
@RunWith(RobolectricTestRunner::class)
class StoreResultCellsTest {
    /**
     * Gives the drawable resource a view's background was created from, so the test can tell the
     * badge's two backgrounds apart.
     */
    private fun backgroundOf(view: View) = shadowOf(view.background).createdFromResId

    @Test
    fun cellsShowTheirCouponsAndTheVideosTimeLeftWhileItPlays() {
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_MAIN)
            .setData(Uri.parse("aweme://store?schema=" + Uri.encode("aweme://search")))).setup().get()
        val page = Robolectric.buildActivity(StoreActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val store = page.get()
        // The parent only supplies layout parameters; with attachToRoot false, the cells are not
        // added to it.
        val parent = FrameLayout(store)
        // the two layouts that PreloadTask preloads
        val goods = StoreResultHolder(StoreViewPreloader.inflateView(store, R.layout.store_result_goods_cell, parent, false))
        val video = StoreResultHolder(StoreViewPreloader.inflateView(store, R.layout.store_result_video_cell, parent, false))

        goods.bindCoupons(listOf("5 off 50", "Free shipping"))
        val tags = goods.itemView.findViewById<TagFlowLayout>(R.id.store_coupon_tags)
        assertEquals(listOf("5 off 50", "Free shipping"), (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() })

        // Registers a muted session keyed store. The attach call then gives it a 15000 ms video in
        // a detached container, and bindVideo follows it by the same key.
        PlayerSessionManager.register(store, "store", PlayerParams(mute = true))
        PlayerSessionManager.attach("store", FrameLayout(store), Aweme().apply {
            aid = "s1"
            this.video = Video().apply {
                width = 720; height = 1280; duration = 15000
                playAddr = UrlModel().apply { urlList = listOf("https://v.example/s1.mp4") }
            }
        })
        video.bindVideo("store", 15000)
        val time = video.itemView.findViewById<TextView>(R.id.duration)
        val badge = video.itemView.findViewById<View>(R.id.duration_background)
        assertEquals("00:15", time.text.toString())
        assertEquals(R.drawable.duration_background, backgroundOf(badge))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000))
        assertEquals("00:11", time.text.toString())
        assertEquals(R.drawable.duration_background_expanded, backgroundOf(badge))
        PlayerSessionManager.release("store")
        page.destroy()
    }
}
