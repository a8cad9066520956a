package com.ss.android.ugc.aweme.account.white.ui

/** The states of an account page's action button. */
enum class AccountButtonState {
    NORMAL,
    LOADING,
    DISABLED
}
