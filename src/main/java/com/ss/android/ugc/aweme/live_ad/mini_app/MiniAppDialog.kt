/*
 * Dialog that asks the user to confirm or cancel launching a mini app and passes the choice to a
 * DialogActionListener. onCreate sets the layout and attaches one listener to each button. Each
 * listener keeps a reference to the dialog and reads its callback at tap time, so callback may be
 * set before or after the dialog is shown.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import com.ss.android.ugc.aweme.R
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 启动小程序的默认弹框
 *
 */

class MiniAppDialog(
    context: Context,
    cancelable: Boolean,
    cancelListener: DialogInterface.OnCancelListener?
) : Dialog(context, cancelable, cancelListener) {

    // 业务方回调
    var callback: DialogActionListener? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        // If a registered patch handles this call, the method returns before super.onCreate, so no
        // layout or listeners are installed.
        if (PatchProxy.proxy(arrayOf(savedInstanceState), this, redirectPatch, false, 132506).isSupported) {
            return
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_ad_micro_app_dialog)
        // 初始化view
        if (!PatchProxy.proxy(arrayOf(), this, redirectPatch, false, 132507).isSupported) {
            // Neither listener dismisses the dialog, so closing it is up to the callback.
            findViewById<View>(R.id.tv_confirm).setOnClickListener(ConfirmClickListener(this))
            findViewById<View>(R.id.tv_cancel).setOnClickListener(CancelClickListener(this))
        }

    }

    class ConfirmClickListener constructor(dialog: MiniAppDialog) :
        View.OnClickListener {
        private val dialog: MiniAppDialog

        init {
            this.dialog = dialog
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, redirectPatch, false, 132504).isSupported) {
                return
            }
            // The click is reported to ClickAgent before it is forwarded, even when no callback is
            // set.
            ClickAgent.onClick(v)
            dialog?.callback?.onConfirm()
        }

        companion object {
            @JvmField
            var redirectPatch: ChangeQuickRedirect? = null
        }
    }

    class CancelClickListener constructor(dialog: MiniAppDialog) :
        View.OnClickListener {
        private val dialog: MiniAppDialog

        init {
            this.dialog = dialog
        }

        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, redirectPatch, false, 132505).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            // This goes to DialogActionListener.onCancel, not to the OnCancelListener given to the
            // constructor, which fires only when the Dialog itself is cancelled.
            dialog?.callback?.onCancel()
        }

        companion object {
            @JvmField
            var redirectPatch: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var redirectPatch: ChangeQuickRedirect? = null
    }
}
