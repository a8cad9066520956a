package com.ss.android.ugc.aweme.profile.ui.widget

/** Told when a remark (the name the user gave a contact) was edited, to redraw that contact. */
interface RemarkEditCallback {
    fun refreshItem()
}
