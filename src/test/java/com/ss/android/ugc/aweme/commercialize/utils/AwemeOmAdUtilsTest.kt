/*
 * Checks AwemeOmAdUtils against an ad whose omVast holds one VAST creative with two icons. One
 * icon's program is AdChoices; the other's program is icon and it has two static resources.
 * loadStaticResource into a SmartImageView returns true for provider type 3 and false for provider
 * type 1. getAdChoicesProgram picks the icon whose program is AdChoices.
 */
package com.ss.android.ugc.aweme.commercialize.utils

import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.xml.model.Vast
import com.bytedance.xml.model.VastCreative
import com.bytedance.xml.model.VastIcon
import com.ss.android.ugc.aweme.commercialize.model.OmVast
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An OM SDK ad shows its VAST icon program's image and has its AdChoices program; other ads show none. */
@RunWith(RobolectricTestRunner::class)
class AwemeOmAdUtilsTest {
    /**
     * Only providerType varies between calls, so every ad built here carries the same icon list.
     */
    private fun ad(providerType: Int) = Aweme().apply {
        isAd = true
        awemeRawAd = AwemeRawAd().apply {
            omVast = OmVast().apply {
                this.providerType = providerType
                vast = Vast().apply {
                    creativeList = listOf(VastCreative().apply {
                        iconList = listOf(VastIcon().apply { program = "AdChoices" },
                            VastIcon().apply { program = "icon"; staticResource = listOf("", "file:///sdcard/icon.png") })
                    })
                }
            }
        }
    }

    @Test
    fun anOmSdkAdLoadsItsIconImage() {
        val view = SmartImageView(RuntimeEnvironment.getApplication())
        // Provider type 3 loads the icon image into the view.
        assertTrue(AwemeOmAdUtils.loadStaticResource(ad(3), view))
        assertEquals("AdChoices", AwemeOmAdUtils.getAdChoicesProgram(ad(3))!!.program)
        // Provider type 1, with the same icons, loads nothing.
        assertFalse(AwemeOmAdUtils.loadStaticResource(ad(1), view))
    }
}
