/*
 * Shows goods pictures from the link's comma-separated urls in a swipeable pager. A number
 * indicator is tied to the pager, and the save button is handled through GalleryPresenter. The
 * activity is the presenter's host and gives it its context and the shared TransferConfig.
 * Permission results go to PermissionUtils before the default handling.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.presenter.GalleryPresenter
import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.presenter.SaveClickListener
import com.ss.android.ugc.aweme.permission.PermissionUtils

/**
 * A goods image gallery (route aweme://commerce_gallery?urls=a,b,...): the pictures in a pager
 * with an "n/N" indicator, and a save button that copies the shown picture to the Pictures folder.
 */
class GalleryActivity : Activity(), GalleryHost {
    private val config = TransferConfig()
    val presenter = GalleryPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commerce_gallery)
        // Urls must be added before the adapter is set, because the adapter reads this same list
        // and is never told of changes; "a,,b" gives two pictures.
        intent.data?.getQueryParameter("urls")?.split(',')?.filter { it.isNotEmpty() }?.let { config.imageUrls.addAll(it) }
        val pager = findViewById<ViewPager>(R.id.gallery_pager)
        pager.adapter = ImagePagerAdapter(config.imageUrls)
        // The presenter receives its host and views before the save listener is attached, so a tap
        // finds them already in place.
        presenter.host = this
        presenter.maskView = findViewById(R.id.gallery_mask)
        presenter.titleIndicator = findViewById(R.id.gallery_title)
        presenter.saveButton = findViewById(R.id.gallery_save)
        presenter.numberIndicator = findViewById<com.ss.android.ugc.aweme.commerce.sdk.gallery.view.indicator.NumberIndicator>(R.id.gallery_number).apply {
            // The indicator's total is set to the url count before the indicator is tied to the
            // pager.
            setRealSize(config.imageUrls.size)
            setViewPager(pager)
        }
        presenter.saveButton.setOnClickListener(SaveClickListener(presenter))
    }

    override fun getActivityContext(): Context = this

    override fun getTransferConfig(): TransferConfig = config

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The default handling runs only when PermissionUtils returns false.
        if (!PermissionUtils.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private class ImagePagerAdapter(private val urls: List<String>) : PagerAdapter() {
        override fun getCount(): Int = urls.size

        /**
         * Each page's object is the image view itself, so pages match by identity, and destroyItem
         * removes that same view.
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
