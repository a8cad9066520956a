/*
 * An image-load listener that, once the final image is set, resizes the target view to the width
 * and height reported for the image.
 */
package com.ss.android.ugc.aweme.commercialize.utils

import android.graphics.drawable.Animatable
import android.net.Uri
import android.view.View
import com.bytedance.lighten.options.ImageInfo2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AdImageSizeListener : BaseImageLoadListener() {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
    override fun onFinalImageSet(
        uri: Uri?,
        view: View?,
        imageInfo2: ImageInfo2?,
        animatable: Animatable?
    ) {
        val objArr =
            arrayOf(uri, view, imageInfo2, animatable)
        if (PatchProxy.proxy(
                objArr,
                this,
                patchRedirect,
                false,
                76128
            ).isSupported
        ) {
            return
        }
        // The base handler always runs first; if view or imageInfo2 is null, the resize after it
        // is skipped.
        super.onFinalImageSet(uri, view, imageInfo2, animatable)
        if (view == null || imageInfo2 == null) {
            return
        }
        // Resize the view to the loaded image's dimensions.
        view.layoutParams.width = imageInfo2.width
        view.layoutParams.height = imageInfo2.height
        // Writing layoutParams fields in place does not trigger a layout pass by itself, so
        // requestLayout is what makes the new size take effect.
        view.requestLayout()
    }
}
