package com.ss.android.ugc.aweme.app

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.bytedance.android.ec.host.api.account.AccountBridge
import com.bytedance.android.ec.host.api.dialog.DialogHost
import com.bytedance.android.ec.host.api.dialog.ECDialog
import com.bytedance.android.ec.host.api.service.IECHostService
import com.ss.android.ugc.aweme.account.AccountProxyService

/**
 * The app's services for the e-commerce SDK, registered with its ServiceLocator at the app's start.
 */
class ECHostServiceImpl : IECHostService() {
    override fun registerServices() {
        registerService(AccountBridge::class.java) { AppAccountBridge() }
        registerService(DialogHost::class.java) { AppDialogHost() }
        registerService(com.bytedance.android.ec.host.api.param.ParamResolver::class.java) {
            com.ss.android.ugc.aweme.commerce.sdk.hostimpl.param.OriginTypeResolver()
        }
        registerService(com.bytedance.android.ec.host.api.event.EventSender::class.java) {
            com.ss.android.ugc.aweme.commerce.sdk.hostimpl.event.EventTracker()
        }
        registerService(com.bytedance.android.ec.host.api.storage.StorageApi::class.java) {
            com.ss.android.ugc.aweme.commerce.sdk.hostimpl.storage.KevaStorage()
        }
        registerService(com.bytedance.android.ec.host.api.bridge.HostBridge::class.java) {
            com.ss.android.ugc.aweme.commerce.sdk.hostimpl.bridge.NoOpHostImpl()
        }
        registerService(com.bytedance.android.ec.host.api.video.VideoHost::class.java) {
            com.ss.android.ugc.aweme.commerce.sdk.hostimpl.video.VideoHostImpl()
        }
        registerService(com.bytedance.android.ec.host.api.ad.AdInfoProvider::class.java) {
            com.ss.android.ugc.aweme.commerce.sdk.hostimpl.ad.FeedAdProvider()
        }
        registerService(com.bytedance.android.ec.host.api.navigation.AppNavigator::class.java) {
            com.ss.android.ugc.aweme.commerce.sdk.hostimpl.navigation.RouteNavigator()
        }
    }

    /** The signed-in user, from the app's account service; its sign-in can't be had, so a login never succeeds. */
    class AppAccountBridge : AccountBridge {
        override fun isLogin(): Boolean = AccountProxyService.userService().isLogin

        override fun login(activity: Activity, from: String, scene: String, loginCallback: () -> Unit) {
        }

        override fun getUserId(): String = AccountProxyService.userService().curUserId

        override fun getToken(): String = ""
    }

    /** Shows the SDK's dialogs: a message dialog with the given text. */
    class AppDialogHost : DialogHost {
        override fun createDialog(context: Context): ECDialog = HostDialog(context)

        override fun showDialog(context: Context, url: String, fullScreen: Boolean, needHeight: Boolean) {
            AlertDialog.Builder(context).setMessage(url).show()
        }
    }

    class HostDialog(context: Context) : Dialog(context), ECDialog
}
