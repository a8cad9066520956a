package com.bytedance.bdp.appbase.base.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the dialer with the number filled in (the user places the call). */
object PhoneCallHelper {
    @JvmStatic
    fun markPhoneCall(context: Context, phoneNumber: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
