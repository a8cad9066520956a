/*
 * Shows a non-cancelable success dialog, and in this code the only way it is dismissed is a click
 * on its image. onCreateDialog builds a plain Dialog from a layout and wires the image click to
 * dismiss the fragment. It then sizes the window to three quarters of the screen width, with
 * wrapped height and a transparent background.
 */
package com.ss.android.ugc.aweme.music.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams
import androidx.fragment.app.DialogFragment
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.ScreenUtils

/**
 *  aweme 音乐类目-收藏成功弹窗
 */
class CollectSuccessDialog : DialogFragment() {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, patchRedirect, false, 142678)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Dialog
        }
        return Dialog(requireContext()).apply {
            setContentView(R.layout.music_category_collect_success_view)
            // The anonymous listener has its own patchRedirect field, separate from the
            // companion's, and its proxy check reads that field.
            findViewById<View>(R.id.iv_img).setOnClickListener(object : View.OnClickListener {
                var patchRedirect: ChangeQuickRedirect? = null

                override fun onClick(v: View?) {
                    val patchRedirectResult =
                        PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 142675)
                    if (patchRedirectResult.isSupported) {
                        return
                    }
                    ClickAgent.onClick(v)

                    this@CollectSuccessDialog.dismiss()
                }
            })

            // Set on the fragment so that back presses and outside taps do not close the dialog.
            this@CollectSuccessDialog.isCancelable = false
            window!!.let {
                it.setBackgroundDrawableResource(R.color.transparent)
                val lp = it.attributes
                // For example, a screen 1080 px wide gives a window 810 px wide; toInt() truncates
                // any fraction.
                lp.width = (ScreenUtils.getScreenWidth(requireContext()) * 0.75).toInt()
                lp.height = LayoutParams.WRAP_CONTENT
                lp.horizontalMargin = 0f
                it.attributes = lp
            }
        }
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 142679).isSupported) {
            return
        }
        super.onDestroyView()
    }
}
