/*
 * Callback for the two button outcomes; MiniAppDialog calls one of them on each button tap.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app

interface DialogActionListener {
    fun onConfirm()
    fun onCancel()
}
