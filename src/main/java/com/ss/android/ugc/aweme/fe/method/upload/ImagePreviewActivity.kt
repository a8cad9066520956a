/*
 * Builds a scrolling column of square pictures, one for each path in the selectedPaths extra.
 */
package com.ss.android.ugc.aweme.fe.method.upload

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

/** Shows the pictures given as selectedPaths, one under another. */
class ImagePreviewActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val column = LinearLayout(this)
        column.orientation = LinearLayout.VERTICAL
        // Every side equals the screen width in pixels, so on a 1080-pixel screen three paths make
        // a column 3240 pixels tall.
        val size = resources.displayMetrics.widthPixels
        // Without the extra the loop is skipped and the page is empty.
        for (path in intent.getStringArrayListExtra("selectedPaths").orEmpty()) {
            val image = RemoteImageView(this)
            column.addView(image, LinearLayout.LayoutParams(size, size))
            ImageLoader.loadImage(image, path, size, size)
        }
        val scroll = ScrollView(this)
        scroll.addView(column)
        setContentView(scroll)
    }
}
