/*
 * Checks ImageAspectListener, built with true and a RemoteImageView whose layout params start at
 * 10 by 10. Its onFinalImageSet gets a three-frame AnimatedDrawable2 and an ImageInfo of 750 by
 * 1000. The test then advances the main looper 250 ms and reads the current frame and the view's
 * size.
 */
package com.ss.android.ugc.aweme.commercialize.utils

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.image.ImmutableQualityInfo
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** An animated ad image loops its frames and, when asked, fits the screen width at its own aspect. */
@RunWith(RobolectricTestRunner::class)
class ImageAspectListenerTest {
    @Test
    fun anAnimatedImageLoopsAndFitsTheScreenWidth() {
        val context = RuntimeEnvironment.getApplication()
        val image = RemoteImageView(context).apply { layoutParams = ViewGroup.LayoutParams(10, 10) }
        val frames = AnimatedDrawable2(listOf(ColorDrawable(1), ColorDrawable(2), ColorDrawable(3)), 100)
        // Only the size matters to the listener's fit; quality and extras are filled just to
        // satisfy the interface.
        val info = object : ImageInfo {
            override fun getWidth() = 750
            override fun getHeight() = 1000
            override fun getQualityInfo() = ImmutableQualityInfo.FULL_QUALITY
            override fun getExtras() = emptyMap<String, Any>()
        }
        ImageAspectListener(true, image).onFinalImageSet("ad", info, frames)
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS)
        // The test expects frame index 2, the last of three, so the animation has been running
        // since the image was set.
        assertEquals(2, frames.currentFrame)
        // The width grows from 10 to the screen width in pixels.
        assertEquals(context.resources.displayMetrics.widthPixels, image.layoutParams.width)
        // The aspect ratio comes from the image info, 750 / 1000 = 0.75, not from the 10 by 10
        // params.
        assertEquals(0.75f, image.aspectRatio, 0.001f)
    }
}
