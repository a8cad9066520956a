/*
 * Writes an 8 by 6 red PNG to the cache folder, creates DmtToolsFrescoImageService, binds to it,
 * and uses the returned BaseImageLoader to load the file into an ImageView. Loading finishes
 * asynchronously, so the test polls for a bitmap drawable for up to 10 seconds. Each round it
 * idles the main looper and sleeps 20 ms.
 */
package com.ss.android.ugc.cut_imageloader_fresco_dmt

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import com.ss.android.ugc.cut_ui.loader.BaseImageLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class FrescoImageServiceTest {
    @Test
    fun boundLoaderShowsTheImageInTheView() {
        val app = RuntimeEnvironment.getApplication()
        val png = File(app.cacheDir, "red.png")
        val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.RED)
        // use closes the stream, so the file is complete before the loader reads it.
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val service = Robolectric.buildService(DmtToolsFrescoImageService::class.java).create().get()
        val loader = service.onBind(Intent(app, DmtToolsFrescoImageService::class.java)) as BaseImageLoader
        val view = ImageView(app)
        // load returns true as soon as the request is made; the image arrives later.
        assertTrue(loader.load(app, Uri.fromFile(png), view, 8, 6))
        val deadline = System.currentTimeMillis() + 10000
        while ((view.drawable as? BitmapDrawable)?.bitmap == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        val shown = (view.drawable as BitmapDrawable).bitmap
        assertNotNull(shown)
        assertEquals(8, shown.width)
        assertEquals(6, shown.height)
    }
}
