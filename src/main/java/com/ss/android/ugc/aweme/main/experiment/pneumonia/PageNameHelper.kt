package com.ss.android.ugc.aweme.main.experiment.pneumonia

import com.bytedance.ies.abmock.l

/** The special-topic (epidemic) page's name, from the settings ("covid19" unless set). */
object PageNameHelper {
    @JvmStatic
    fun getPageName(): String = l.a().a(PageNameHelper::class.java, "special_topic_page_name", String::class.java) ?: "covid19"
}
