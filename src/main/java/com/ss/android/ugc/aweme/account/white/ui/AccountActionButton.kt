package com.ss.android.ugc.aweme.account.white.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

/** The action button of the account pages: usable only in its NORMAL state. */
class AccountActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs) {
    var state = AccountButtonState.NORMAL
        private set

    fun setState(state: AccountButtonState) {
        this.state = state
        isEnabled = state == AccountButtonState.NORMAL
    }
}
