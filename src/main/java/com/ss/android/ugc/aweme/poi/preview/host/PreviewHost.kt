/*
 * Gives preview views the transfer configuration and a Context for toasts, permissions and
 * Activity checks.
 */
package com.ss.android.ugc.aweme.poi.preview.host

import android.content.Context
import com.ss.android.ugc.aweme.poi.preview.transfer.TransferConfig

interface PreviewHost {

    val transferConfig: TransferConfig

    fun getActivityContext(): Context
}
