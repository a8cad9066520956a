package com.ss.android.ugc.aweme.friends.experiment

import com.bytedance.ies.abmock.l

/** Whether the contacts prompt is only the system's permission request (setting; off by default). */
object ContactPermissionLogicExperiment {
    val INSTANCE: ContactPermissionLogicExperiment
        get() = this

    val isOnlyShowSystemDialog: Boolean
        get() = l.a().a(ContactPermissionLogicExperiment::class.java, "contact_permission_only_system_dialog", false)
}
