package com.ss.android.ugc.aweme.poi.preview.host

import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager

/** A view laid over an image preview, attached to its container and bound to its pager. */
interface PreviewView {
    fun attach(container: FrameLayout, host: PreviewHost)

    fun detach()

    fun bindPager(pager: ViewPager)

    fun hide()
}
