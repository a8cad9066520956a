/*
 * Rebuilds a plugin APK download from the activity's form whenever the install button is clicked.
 * The click first goes through PatchProxy, then ClickAgent records it. The listener then reads the
 * base url, ci, version and release switch into the activity's properties. From these it derives
 * the APK url and replaces the activity's download task with a new one that drives the progress
 * bar. Each nested block runs only when its own PatchProxy check is not supported, so an
 * intercepted step skips everything inside it.
 */
package com.ss.android.ugc.aweme.miniapp

import android.view.View
import android.widget.ProgressBar
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.bytedance.ies.dmt.ui.widget.setting.SettingItemSwitch
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PluginInstallClickListener(private val activity: MiniAppPluginInstallActivity) : View.OnClickListener {
    companion object{@JvmField var changeQuickRedirect:ChangeQuickRedirect?=null}

    override fun onClick(view: View?) {
        if(!PatchProxy.proxy(arrayOf(view),this,changeQuickRedirect,false,138844).isSupported){
            ClickAgent.onClick(view)
            activity.apply {
                if(!PatchProxy.proxy(arrayOf<Any>(),this,MiniAppPluginInstallActivity.changeQuickRedirect,false,138850).isSupported){
                    // Fields are reread on every click, so edits made since the last click take
                    // effect.
                    baseUrl = findViewById<DmtEditText>(R.id.plugin_download_base_url).text.toString()
                    ci = findViewById<DmtEditText>(R.id.plugin_ci).text.toString()
                    version = findViewById<DmtEditText>(R.id.plugin_version).text.toString()
                    isRelease = findViewById<SettingItemSwitch>(R.id.is_plugin_release).isChecked
                    val type = if (isRelease) "release" else "debug"
                    // No separator is inserted between baseUrl and ci, so baseUrl must end with
                    // one. For example, baseUrl "B/", ci "12", version "1.0" and the release
                    // switch off give "B/12/aweme/.../debug/miniapp-douyin-cn-debug-1.0.apk". A
                    // baseUrl that already ends in .apk is used as is, and ci, version and type
                    // are ignored.
                    val url = if (baseUrl.endsWith(".apk")) {
                        baseUrl
                    } else {
                        "$baseUrl$ci/aweme/module/commercialization_impl/miniapp/build/outputs/apk/douyinCn/$type/miniapp-douyin-cn-$type-$version.apk"
                    }
                    // Replace any running download with one for the new url
                    if(!PatchProxy.proxy(arrayOf(url),this,MiniAppPluginInstallActivity.changeQuickRedirect,false,138853).isSupported){
                        // The old task is stopped before its reference is overwritten and lost; on
                        // the first click the field is null and nothing is cancelled.
                        downloadTask?.cancel()
                        downloadTask = MiniAppPluginInstallActivity.DownloadTask(this, findViewById<ProgressBar>(R.id.download_progress_bar), "test.apk", url)
                    }
                }
            }
        }
    }
}
