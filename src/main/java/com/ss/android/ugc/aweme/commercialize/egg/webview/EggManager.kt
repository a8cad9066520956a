/*
 * Contract for egg handling: config access, checking and opening eggs by URL, handling AdLinkInfo,
 * creating an EggMaterial per type, and release. Context parameters are nullable except in
 * createEggView.
 */
package com.ss.android.ugc.aweme.commercialize.egg.webview

import android.content.Context
import com.ss.android.ugc.aweme.commercialize.egg.config.EggConfig
import com.ss.android.ugc.aweme.commercialize.egg.material.EggMaterial
import com.ss.android.ugc.aweme.commercialize.model.AdLinkInfo

interface EggManager {

    fun getEggConfig(): EggConfig

    fun tryOpenEgg(context: Context?, url: String, jump: Boolean): Boolean

    fun handleEggInfo(context: Context?, info: AdLinkInfo)

    fun canOpenEgg(activity: Context?, url: String, from: String): Boolean

    fun createEggView(context: Context, type: String): EggMaterial

    fun release()
}
