/*
 * Host dialog contract: create an ECDialog for a context, or show one for a URL with full-screen
 * and height flags.
 */
package com.bytedance.android.ec.host.api.dialog

import android.content.Context

interface DialogHost {
    fun createDialog(context: Context): ECDialog
    fun showDialog(
        context: Context,
        url: String,
        fullScreen: Boolean,
        needHeight: Boolean
    )
}
