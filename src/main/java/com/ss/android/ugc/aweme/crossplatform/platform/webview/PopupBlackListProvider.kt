/*
 * Supplies the popup black list from settings as a function object, turning any Exception from the
 * settings reader into null.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

import com.ss.android.ugc.aweme.global.config.settings.SettingsReader
import com.ss.android.ugc.aweme.global.config.settings.pojo.PopupBlackList

object PopupBlackListProvider : () -> PopupBlackList? {
    override fun invoke(): PopupBlackList? {
        return try {
            SettingsReader.get().popupBlackList
        } catch (e: Exception) {
            null
        }
    }
}
