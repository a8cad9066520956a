package com.ss.android.ugc.aweme.bullet.bridge.commerce

import android.content.Context

/** Whether the user agreed to the e-commerce terms, kept on the device. */
object ECLegal {
    private const val KEY = "ec_legal_agreed"

    fun agreed(context: Context): Boolean = context.getSharedPreferences("ec_legal", Context.MODE_PRIVATE).getBoolean(KEY, false)

    fun write(context: Context, agreed: Boolean) {
        context.getSharedPreferences("ec_legal", Context.MODE_PRIVATE).edit().putBoolean(KEY, agreed).apply()
    }
}
