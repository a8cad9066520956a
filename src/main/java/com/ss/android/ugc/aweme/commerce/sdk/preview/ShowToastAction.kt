/*
 * A no-argument callback that, when run, shows a toast whose text is a string resource looked up
 * through ResourceUtils for the preview activity.
 */
package com.ss.android.ugc.aweme.commerce.sdk.preview

import com.bytedance.sdk.account.utils.ToastUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commerce.service.utils.ResourceUtils
import kotlin.jvm.functions.Function0

internal class ShowToastAction(private val activity: PreviewActivity) : Function0<Unit> {
    public override fun invoke(): Unit {
        ToastUtils.showToast(activity, ResourceUtils.getString(activity, R.string.an8))
    }
}
