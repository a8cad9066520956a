/*
 * Holds the paging cursor and page size for one collection request.
 */
package com.ss.android.ugc.aweme.favorites.repository

data class CollectListRequestParams(
        val cursor: Int,
        val count: Int
)
