/*
 * Builds both preview card renderers on a Robolectric activity and checks three things for each:
 * it exposes its text and image views, it shows a given bitmap as its image, and it renders to a
 * bitmap 750 pixels wide. The preview is only 10 by 10 pixels, so the 750 px width comes from the
 * renderer and not from the image.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview.card

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.ss.android.ugc.aweme.commerce.service.models.CommerceUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The goods share card and the user card render off screen into 750 px wide bitmaps, with the preview image set. */
@RunWith(RobolectricTestRunner::class)
class CommerceCardsTest {
    @Test
    fun bothCardsRenderWithTheirPreviewImage() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val preview = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)
        // The share card takes null as its second argument, while the user card below takes a
        // CommerceUser, here an empty one.
        val share = ShareCardRenderer(activity, null)
        assertNotNull(share.nameView); assertNotNull(share.priceView); assertNotNull(share.avatarView)
        share.setPreviewImage(preview)
        // assertSame requires the very bitmap object handed in, wrapped in a BitmapDrawable, so
        // the image view may not hold a scaled or converted copy.
        assertSame(preview, (share.imageView.drawable as BitmapDrawable).bitmap)
        assertEquals(750, share.renderBitmap()!!.width)

        val user = UserCardRenderer(activity, CommerceUser())
        assertNotNull(user.titleView)
        user.setPreviewImage(preview)
        assertSame(preview, (user.imageView.drawable as BitmapDrawable).bitmap)
        assertEquals(750, user.renderBitmap()!!.width)
    }
}
