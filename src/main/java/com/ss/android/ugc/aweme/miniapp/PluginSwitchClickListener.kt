/*
 * Lets a tap anywhere on the setting item flip the release switch, unless PatchProxy reports the
 * click as handled. PluginInstallClickListener reads that switch when it builds the download url.
 */
package com.ss.android.ugc.aweme.miniapp

import android.view.View
import com.bytedance.ies.dmt.ui.widget.setting.BaseSettingItem
import com.bytedance.ies.dmt.ui.widget.setting.SettingItemSwitch
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PluginSwitchClickListener(private val activity: MiniAppPluginInstallActivity): BaseSettingItem.OnSettingItemClickListener {
    companion object{@JvmField var changeQuickRedirect:ChangeQuickRedirect?=null}

    override fun OnSettingItemClick(v: View?) {
        if(!PatchProxy.proxy(arrayOf(v),this,changeQuickRedirect,false,138845).isSupported){
            activity.findViewById<SettingItemSwitch>(R.id.is_plugin_release).toggle()
        }
    }
}
