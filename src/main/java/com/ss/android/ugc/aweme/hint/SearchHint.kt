/*
 * Holds a hint text and its word ID, which defaults to empty.
 */
package com.ss.android.ugc.aweme.hint

/**
 * 搜索提示词Model
 */
data class SearchHint(var hint: String?, var wordId: String = "") {
    override fun toString(): String {
        return "SearchHintBeen(hint=$hint, wordId=$wordId)"
    }
}
