/*
 * Supplies the e-commerce SDK with host objects by type: registerServices maps fourteen service
 * types to factory lambdas. Nine of them build app classes and five return anonymous objects that
 * add nothing. The nested account bridge reads login state, user id and session id from the app's
 * account code on every call. The dialog host answers dialog requests with plain Android dialogs.
 */
package com.ss.android.ugc.aweme.app

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import com.bytedance.android.ec.host.api.account.AccountBridge
import com.bytedance.android.ec.host.api.dialog.DialogHost
import com.bytedance.android.ec.host.api.dialog.ECDialog
import com.bytedance.android.ec.host.api.service.IECHostService
import android.os.Bundle
import com.bytedance.android.ec.host.api.app.AppService
import com.bytedance.android.ec.host.api.common.CommonService
import com.bytedance.android.ec.host.api.feature.FeatureService
import com.bytedance.android.ec.host.api.info.InfoService
import com.bytedance.android.ec.host.api.misc.MiscService
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.base.component.ActivityResultCallback
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.utils.SessionIdUtils

/**
 * The app's services for the e-commerce SDK, registered with its ServiceLocator at the app's start.
 */
class ECHostServiceImpl : IECHostService() {
    /**
     * Registers factories rather than instances: each lambda builds a new object every time it is
     * invoked.
     */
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
        // The SDK asks these of the host by type; they carry no calls of their own.
        registerService(AppService::class.java) { object : AppService {} }
        registerService(InfoService::class.java) { object : InfoService {} }
        registerService(CommonService::class.java) { object : CommonService {} }
        registerService(FeatureService::class.java) { object : FeatureService {} }
        registerService(MiscService::class.java) { object : MiscService {} }
    }

    /**
     * The signed-in user, from the app's account service: a login asks it (the callback hears the
     * end either way; the SDK reads isLogin() in it), and the token is the session's id.
     */
    class AppAccountBridge : AccountBridge {
        /**
         * Read on each call, so a login or logout shows up without registering again.
         */
        override fun isLogin(): Boolean = AccountProxyService.userService().isLogin

        /**
         * from and scene go to LoginHelper unchanged, and the extra argument is passed as null.
         */
        override fun login(activity: Activity, from: String, scene: String, loginCallback: () -> Unit) {
            LoginHelper.login(activity, from, scene, null, object : ActivityResultCallback {
                // Success and cancel both end in the same no-argument callback, and the cancel
                // bundle is dropped.
                override fun onResultOK() = loginCallback()

                override fun onResultCancelled(bundle: Bundle?) = loginCallback()
            })
        }

        /**
         * Returns whatever id the account service holds at call time, with no login check here.
         */
        override fun getUserId(): String = AccountProxyService.userService().curUserId

        /**
         * The token is the current session id, read fresh on each call.
         */
        override fun getToken(): String = SessionIdUtils.getSessionId()
    }

    /** Shows the SDK's dialogs: a message dialog with the given text. */
    class AppDialogHost : DialogHost {
        /**
         * Each call returns a new HostDialog tied to the given context.
         */
        override fun createDialog(context: Context): ECDialog = HostDialog(context)

        override fun showDialog(context: Context, url: String, fullScreen: Boolean, needHeight: Boolean) {
            // Puts url in as the message text. fullScreen and needHeight are not read, so every
            // request gets the same plain alert.
            AlertDialog.Builder(context).setMessage(url).show()
        }
    }

    /**
     * A plain Dialog that also has the ECDialog type and adds no behaviour of its own.
     */
    class HostDialog(context: Context) : Dialog(context), ECDialog
}
