/*
 * Reads the image urls, titles and download flag from the launching uri's query into a
 * TransferConfig, then shows the urls as a full-screen pager of remote images on a black container
 * and attaches the bottom bar, bound to that pager. Permission answers that reach the activity go
 * first to PermissionUtils, so a request made through it hears the user's answer. The bar is
 * detached when the activity is destroyed.
 */
package com.ss.android.ugc.aweme.poi.preview

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.permission.PermissionUtils
import com.ss.android.ugc.aweme.poi.preview.host.PreviewHost
import com.ss.android.ugc.aweme.poi.preview.host.bar.PreviewBottomBar
import com.ss.android.ugc.aweme.poi.preview.transfer.TransferConfig

/**
 * A POI image preview (route aweme://poi_preview?urls=a,b&titles=t1,t2&download=1): the images in
 * a pager with the bottom bar (page counter, title, save button) over them.
 */
class PoiImagePreviewActivity : Activity(), PreviewHost {
    override val transferConfig = TransferConfig()
    val bottomBar = PreviewBottomBar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val uri = intent.data
        // Empty entries are dropped, so urls=a,,b gives two images.
        uri?.getQueryParameter("urls")?.split(',')?.filter { it.isNotEmpty() }?.let { transferConfig.imageUrls.addAll(it) }
        // Titles keep empty entries, so titles=t1,,t3 gives three titles with an empty second one.
        // With no titles parameter the list stays empty and TransferConfig.getTitle returns null
        // for every page.
        uri?.getQueryParameter("titles")?.split(',')?.let { transferConfig.titles.addAll(it) }
        // Only the exact value "1" enables saving; a missing parameter or "true" leaves it off.
        transferConfig.enableDownload = uri?.getQueryParameter("download") == "1"
        val container = FrameLayout(this)
        // The images show on black, under the bar's white counter and title.
        container.setBackgroundColor(android.graphics.Color.BLACK)
        val pager = ViewPager(this)
        // The adapter keeps the same list that was filled above, so the pages match the parsed
        // urls.
        pager.adapter = ImagePagerAdapter(transferConfig.imageUrls)
        container.addView(pager, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(container)
        bottomBar.attach(container, this)
        bottomBar.bindPager(pager)
    }

    override fun getActivityContext(): Context = this

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The spread copies the platform's array into the Array<String> that the Java method
        // takes. A false return means no pending PermissionUtils callback used this code, so the
        // default handling runs.
        if (!PermissionUtils.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onDestroy() {
        bottomBar.detach()
        super.onDestroy()
    }

    private class ImagePagerAdapter(private val urls: List<String>) : PagerAdapter() {
        override fun getCount(): Int = urls.size

        /**
         * instantiateItem returns the image view itself as its page key, so a page matches only
         * its own view.
         */
        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = RemoteImageView(container.context)
            ImageLoader.loadImage(image, urls[position], 0, 0)
            container.addView(image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}
