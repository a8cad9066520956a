/*
 * Supplies a CountryCodeDialog on demand as a no-argument function, built from the phone number
 * input view it was given, which serves both as the dialog's context source and as its chooser
 * callback.
 */
package com.ss.android.ugc.aweme.account.white.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.account.white.phone.callback.CountryCodeDialog
import com.ss.android.ugc.aweme.account.white.phone.callback.PhoneChooseCallback

class PresenterFactory : Function0<CountryCodeDialog> {
    private lateinit var view: AccountPhoneNumberInputView
    constructor(view: AccountPhoneNumberInputView) {
        this.view = view
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(): CountryCodeDialog {
        var redirect = changeQuickRedirect
        var proxyArgs = arrayOf<Any?>()
        // A Robust patch in changeQuickRedirect may take over, and its result then replaces the
        // dialog built below.
        val proxyResult = PatchProxy.proxy(proxyArgs, this, redirect, false, 51436)
        if (proxyResult.isSupported) {
            return proxyResult.result as CountryCodeDialog
        }
        // The cast requires the view to implement PhoneChooseCallback, or invoke throws
        // ClassCastException.
        return CountryCodeDialog(view.context, view as PhoneChooseCallback)
    }
}
