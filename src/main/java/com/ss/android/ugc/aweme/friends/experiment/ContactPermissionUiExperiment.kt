package com.ss.android.ugc.aweme.friends.experiment

import com.bytedance.ies.abmock.l

/** Whether the contacts dialog has its new look (setting; the legacy one by default). */
object ContactPermissionUiExperiment {
    fun isNewUi(): Boolean = l.a().a(ContactPermissionUiExperiment::class.java, "contact_permission_new_ui", false)
}
