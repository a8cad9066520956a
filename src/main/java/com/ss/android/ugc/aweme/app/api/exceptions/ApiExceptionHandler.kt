package com.ss.android.ugc.aweme.app.api.exceptions

import android.content.Context
import android.widget.Toast

/** Tells the user that an API request failed: the server's message, else the caller's default text. */
object ApiExceptionHandler {
    @JvmStatic
    fun handle(context: Context?, exception: Exception?, defaultMessageRes: Int) {
        context ?: return
        val message = exception?.message?.takeIf { it.isNotEmpty() } ?: context.getString(defaultMessageRes)
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
