/*
 * Holds a music category's name and id, both nullable, defaulting to empty strings, with
 * overloaded constructors for Java callers.
 */
package com.ss.android.ugc.aweme.music.model

import com.meituan.robust.ChangeQuickRedirect

/**
 * 音乐分类
 */
data class MusicCategory @JvmOverloads constructor(
    val categoryName: String? = "",
    val categoryId: String? = "",
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
