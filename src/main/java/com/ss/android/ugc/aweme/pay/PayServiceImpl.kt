/*
 * Implements IPayService by handing payment work to the wallet package. It registers one
 * WalletSDKContext2 built from a WeChat app id, creates WalletPayTransaction objects for payments,
 * and forwards incoming WeChat intents to the handler held in PayListenerHolder.
 * initWalletSDKContext must run before code that calls ContextHolder.getInstance, which throws
 * while no context is registered. getService prefers an implementation registered in AppGlobals
 * and otherwise lazily creates one shared PayServiceImpl. Each method first lets a PatchProxy
 * patch take over when its result reports isSupported.
 */
package com.ss.android.ugc.aweme.pay

import android.content.Context
import android.content.Intent

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.AppGlobals
import com.ss.android.ugc.aweme.pay.service.IPayService
import com.ss.android.ugc.aweme.pay.service.transaction.PayTransaction
import com.ss.android.ugc.aweme.pay.service.transaction.PayTransactionListener
import com.ss.android.ugc.aweme.pay.wallet.PayListenerHolder
import com.ss.android.ugc.aweme.pay.wallet.WalletSDKContext2

import java.lang.ref.WeakReference

class PayServiceImpl : IPayService {

    override fun initWalletSDKContext(wxAppId: String) {
        var proxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(wxAppId), this, redirect, false, 147041)
        if (proxyResult?.isSupported ?: false) {
            return 
        }
        if (WalletSDKContext2.current == null) { // 尚未初始化时创建并登记 WalletSDKContext
            val holder = WalletSDKContext2.companion
            val context = WalletSDKContext2(wxAppId)
            // The holder's own patch hook is consulted with the new context; if a patch handles
            // registration, this method registers nothing itself.
            var initResult: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(context), holder, WalletSDKContext2.ContextHolder.redirect, false, 147058)
            if (!(initResult?.isSupported ?: false)) {
                if (WalletSDKContext2.current == null) {
                    WalletSDKContext2.current = context
                    return
                }
                // A repeat call after a successful init never gets here, because the outer check
                // already skipped the block; this line runs only if current was set between the
                // two checks.
                throw IllegalStateException("WalletSDKContext has already exists")
            }
        }
    }


    override fun newPayTransaction(
        reference: WeakReference<Context>,
        listener: PayTransactionListener
    ): PayTransaction {

        var proxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(reference, listener), this, redirect, false, 147040)
        if (proxyResult?.isSupported ?: false) {
            return (proxyResult!!.result as PayTransaction)
        }
        // The weak reference lets the transaction reach the Context without keeping it alive.
        return com.ss.android.ugc.aweme.pay.wallet.WalletPayTransaction(reference, listener)
    }

    override fun onWxIntent(context: Context,intent: Intent) {
        var proxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(context,intent), this, redirect, false, 147039)
        if (proxyResult?.isSupported ?: false) {
            return 
        }
        // If no handler has been set, the intent is dropped without any error.
        PayListenerHolder.listener?.handle(context,intent)
    }



    companion object {
        var redirect: ChangeQuickRedirect? = null
        @JvmStatic
        fun getService(z: Boolean): IPayService {

            var proxyResult: PatchProxyResult? = PatchProxy.proxy(arrayOf<Any>(0.toByte()), null, redirect, true, 147038)
            if (proxyResult?.isSupported ?: false) {
                return (proxyResult!!.result as IPayService)
            }
            var service = AppGlobals.getService(IPayService::class.java, false)
            if (service != null) {
                return service as IPayService
            }

            // Double-checked locking on the IPayService class object means concurrent first calls
            // create only one instance, and the outer check skips the lock once it exists.
            if (AppGlobals.payService == null) {
                synchronized(IPayService::class.java) {
                    if (AppGlobals.payService == null) {
                        AppGlobals.payService = PayServiceImpl()
                    }
                }
            }
            return AppGlobals.payService as PayServiceImpl
        }
    }
}
