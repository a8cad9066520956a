package com.ss.android.ugc.aweme.commerce.sdk.billshare

import com.ss.android.ugc.aweme.services.AsyncAVService
import com.ss.android.ugc.aweme.services.IExternalService
import com.ss.android.ugc.aweme.services.external.ui.RecordConfig

/** Opens the AV plugin's recorder from the unboxing page once the plugin's services have loaded. */
class RecordServiceLoader(private val activity: BillShareActivity, private val builder: RecordConfig.Builder) :
    IExternalService.AsyncServiceLoader {
    override fun onLoad(service: AsyncAVService, loadDuration: Long) {
        service.uiService().startRecord(activity, builder.build())
    }
}
