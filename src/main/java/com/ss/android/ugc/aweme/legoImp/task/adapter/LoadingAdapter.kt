package com.ss.android.ugc.aweme.legoImp.task.adapter

import android.app.Activity
import android.content.Context
import com.android.ttcjpaysdk.base.adapter.ILoadingAdapter
import com.ss.android.ugc.aweme.views.LoadingDialog

/** The pay SDK's loading indicator: the app's loading dialog over the pay page. */
class LoadingAdapter : ILoadingAdapter {
    private var dialog: LoadingDialog? = null

    override fun showLoading(context: Context?, text: String?) {
        hideLoading()
        val activity = context as? Activity ?: return
        dialog = LoadingDialog(activity, text).also { it.show() }
    }

    override fun hideLoading() {
        dialog?.dismiss()
        dialog = null
    }
}
