package com.ss.android.ugc.aweme.main.dialogmanager

/** The home page's dialogs: one at a time, so a dialog shows only while none is visible. */
object HomeDialogManager {
    var isDialogVisible: Boolean = false
}
