/*
 * Handles the fetch of a market floor's icon. For a static bitmap it shows the icon view, sets the
 * view's width from the bitmap's shape and binds the icon URL to it; on failure it hides the view.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import android.view.View
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.bytedance.android.shopping.store.dto.PromotionMarketFloor

internal class MarketIconLoadCallback(private val floor: PromotionMarketFloor, private val activity: PreviewActivity) : ImageLoader.FetchCallback {
    public override fun onNewResult(result: DataSource<CloseableReference<CloseableImage?>?>?): Unit {
        val ref = result?.result ?: return
        val image = ref.get()
        if (image is CloseableStaticBitmap) {
            val bitmap = image.underlyingBitmap
            if (bitmap != null) {
                activity.headerView.findViewById<RemoteImageView>(R.id.enu).visibility = View.VISIBLE
                // The width is computed with integer math: a height of 60 and a 300x100 bitmap
                // give 60 * 300 / 100 = 180.
                val layoutParams = activity.headerView.findViewById<RemoteImageView>(R.id.enu).layoutParams
                // Keep the icon's aspect ratio at the current height
                layoutParams.width = layoutParams.height * bitmap.width / bitmap.height
                ImageLoader.bindImage(activity.headerView.findViewById<RemoteImageView>(R.id.enu), floor.icon)
            }
        }
        // The fetched reference is closed on every path past the null check, including animated
        // images and bitmap-less results.
        CloseableReference.closeSafely(ref)
    }

    public override fun onFailure(throwable: Exception?): Unit {
        // The view is set to GONE rather than left empty, so it takes no space in the layout.
        activity.headerView.findViewById<RemoteImageView>(R.id.enu).visibility = View.GONE
    }
}
