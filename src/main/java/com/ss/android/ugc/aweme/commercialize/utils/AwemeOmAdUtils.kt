/*
 * Reads OM/VAST data off an Aweme's raw ad: provider-type checks, load state, and lookup of icons
 * by program name. Every public method is static and null-tolerant, returning false or null when
 * the aweme, its raw ad, its omVast or deeper links are missing. Each one first calls PatchProxy
 * with the shared patchRedirect and, if that result reports isSupported, returns its result
 * instead. loadStaticResource chains the pieces: it checks provider type 3, finds the icon
 * program, then loads the program's first non-empty static resource into a SmartImageView.
 */
package com.ss.android.ugc.aweme.commercialize.utils

import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.lighten.options.ImageRequestBuilder2
import com.bytedance.xml.model.VastCreative
import com.bytedance.xml.model.VastIcon
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.commercialize.model.OmVast
import com.ss.android.ugc.aweme.feed.model.Aweme

object AwemeOmAdUtils {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    // Returns the first VAST icon of any creative whose program matches the given name.
    @JvmStatic
    private fun findAdProgram(aweme: Aweme?, program: String): VastIcon? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(aweme, program),
            null,
            patchRedirect,
            true,
            76099
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as VastIcon?
        }
        // A null aweme or any null link up to creativeList yields an empty sequence, and null
        // creatives or icon lists add nothing. The program name must match exactly, so the result
        // is null when nothing matches.
        return (aweme?.awemeRawAd?.omVast?.vast?.creativeList?.asSequence()
            ?.flatMap { creative: VastCreative? ->
                creative?.iconList?.asSequence() ?: emptySequence()
            } ?: emptySequence())
            .firstOrNull { it.program == program }
    }

    @JvmStatic
    fun isOmSdkAd(aweme: Aweme?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(aweme),
            null,
            patchRedirect,
            true,
            76098
        )
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Boolean)
        }
        return hasProviderType(aweme, 3)
    }

    @JvmStatic
    fun hasProviderType(aweme: Aweme?, @OmVast.ProviderType providerType: Int): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(aweme, Integer.valueOf(providerType)),
            null,
            patchRedirect,
            true,
            76097
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // A null omVast turns the comparison into null == providerType, which is false; non-ad
        // awemes are rejected before the raw ad is read.
        return aweme != null && aweme.isAd && aweme.awemeRawAd?.omVast?.providerType == providerType
    }

    @JvmStatic
    fun loadStaticResource(aweme: Aweme?, imageView: SmartImageView): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(aweme, imageView),
            null,
            patchRedirect,
            true,
            76101
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (!hasProviderType(aweme, 3)) {
            return false
        }
        val iconProgram: VastIcon? = getIconProgram(aweme)
        if (iconProgram == null) {
            return false
        }
        // Picks the first non-empty string, so ["", "a"] yields "a"; a null list, or one holding
        // only empty strings, returns false without loading anything.
        val url: String? =
            iconProgram.staticResource?.firstOrNull { it.isNotEmpty() } ?: return false
        ImageRequestBuilder2.load(url).into(imageView).display()
        return true
    }

    // The flag is not used; the patch proxy always receives 0 for it.
    @JvmStatic
    fun isOmVastNotLoaded(aweme: Aweme?, unusedFlag: Boolean): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(aweme, 0.toByte()),
            null,
            patchRedirect,
            true,
            76102
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // Comparing with false keeps a missing omVast or load state from counting as not loaded,
        // because null == false is false.
        return aweme != null && aweme.isAd && aweme.awemeRawAd?.omVast?.loaded == false
    }

    @JvmStatic
    fun isOmAdReady(aweme: Aweme?): Boolean {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(aweme),
            null,
            patchRedirect,
            true,
            76106
        )
        if (patchProxyResult.isSupported) {
            return (patchProxyResult.result as Boolean)
        }
        // True only while the VAST data is not yet loaded and the provider type is 3.
        return isOmVastNotLoaded(aweme, false) && hasProviderType(aweme, 3)
    }

    @JvmStatic
    fun getAdChoicesProgram(aweme: Aweme?): VastIcon? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(aweme),
            null,
            patchRedirect,
            true,
            76105
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as VastIcon?
        }
        return findAdProgram(aweme, "AdChoices")
    }

    @JvmStatic
    fun getIconProgram(aweme: Aweme?): VastIcon? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(aweme),
            null,
            patchRedirect,
            true,
            76104
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as VastIcon?
        }
        // Looks for a program named exactly icon, case-sensitive; loadStaticResource depends on
        // this lookup.
        return findAdProgram(aweme, "icon")
    }
}
