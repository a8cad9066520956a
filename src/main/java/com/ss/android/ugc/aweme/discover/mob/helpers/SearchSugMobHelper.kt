package com.ss.android.ugc.aweme.discover.mob.helpers

/** What the suggestion events say of where the typing happens. */
class SearchSugMobHelper(
    @JvmField var enterFrom: String = "",
    @JvmField var keyword: String = "",
    @JvmField var tabIndexGetter: (() -> Int)? = null
) {
    companion object {
        @JvmField
        var patchRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}
