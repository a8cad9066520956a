package com.ss.android.ugc.aweme.discover.model

import com.ss.android.ugc.aweme.base.preferences.RepositoryFactory

/**
 * The search history of searches made on a user's profile page, kept per profile: under
 * "personal_history_<uid>".
 */
object PersonalSearchHistoryManager : AbstractSearchHistoryManager() {
    override fun getKey(): String = "personal_history"

    fun getSearchHistoryByUid(uid: String): List<SearchHistory> =
        RepositoryFactory.getPreferenceRepository().getList("${getKey()}_$uid", SearchHistory::class.java)
}
