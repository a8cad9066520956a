package com.ss.android.ugc.aweme.friends.experiment

import com.bytedance.ies.abmock.l

/** Whether the contacts prompt ignores its count and interval limits (setting; off by default). */
object IgnoreContactPermissionLimitSettings {
    val INSTANCE: IgnoreContactPermissionLimitSettings
        get() = this

    val isIgnore: Boolean
        get() = l.a().a(IgnoreContactPermissionLimitSettings::class.java, "ignore_contact_permission_limit", false)
}
