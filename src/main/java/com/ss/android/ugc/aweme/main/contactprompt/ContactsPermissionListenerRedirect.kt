/*
 * Static patch redirect checked before ContactPromptManager opens the contacts screen.
 */
package com.ss.android.ugc.aweme.main.contactprompt

import com.meituan.robust.ChangeQuickRedirect

object ContactsPermissionListenerRedirect {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

}
