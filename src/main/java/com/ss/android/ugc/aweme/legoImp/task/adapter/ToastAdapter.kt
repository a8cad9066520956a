/*
 * Shows SDK toast requests as a centered Toast with a custom layout, after two static PatchProxy
 * checks that can each take over part of the work.
 */
package com.ss.android.ugc.aweme.legoImp.task.adapter

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.android.ttcjpaysdk.base.adapter.IToastAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.utils.ToastCompat

class ToastAdapter : IToastAdapter {
    override fun showToast(context: Context?, text: String?, duration: Int) {
        var patchRedirect = changeQuickRedirect
        if (PatchProxy.proxy(arrayOf<Any?>(context,text,duration),this,patchRedirect,false,130500).isSupported) {
            return
        }
        // A supported static redirect or a null context ends the call with nothing shown; a null
        // or empty text also shows nothing.
        if (!PatchProxy.proxy(arrayOf<Any?>(context,text,duration),null,ToastHelper.changeQuickRedirect,true,130496).isSupported && context != null) {
            if (text.isNullOrEmpty()) {
                return
            }
            // R.id.cj_pay_toast_text 即 R.id.text
            val view = LayoutInflater.from(context).inflate(R.layout.layout_cj_pay_toast, null)
            view.findViewById<TextView>(R.id.cj_pay_toast_text).text = text
            val toast = Toast(context)
            // Zero x and y offsets keep the toast exactly at screen center.
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.duration = duration
            toast.view = view
            // A supported redirect here receives the built toast and skips both the API 25
            // handling and show().
            if (!PatchProxy.proxy(arrayOf<Any?>(toast),null,ToastShowHelper.changeQuickRedirect,true,130495).isSupported) {
                // API level 25 is Android 7.1; only there is the toast passed through ToastCompat
                // before it is shown.
                if (Build.VERSION.SDK_INT == 25) {
                    ToastCompat.fixToast(toast)
                }
                toast.show()
            }
        }
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
