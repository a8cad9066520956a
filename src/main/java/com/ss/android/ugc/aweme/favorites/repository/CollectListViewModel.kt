package com.ss.android.ugc.aweme.favorites.repository

import com.bytedance.jedi.model.i.b
import com.ss.android.ugc.aweme.favorites.adapter.CollectListAdapterItem
import com.ss.android.ugc.aweme.favorites.a.CollectItem
import com.ss.android.ugc.aweme.favorites.a.CollectListResponse

import io.reactivex.Single

class CollectListViewModel : b() {
    private val repository = CollectListRepository()
    val items = mutableListOf<CollectItem>()
    /**
     * Index into items of the next entry takeItems will return.
     */
    var cursor: Int = 0


    /**
     * pageSize comes first but has a default, so name the cursor argument to get 12. This cursor
     * argument leaves the cursor property unchanged.
     */
    fun fetchPage(pageSize: Int = 12, cursor: Int): Single<CollectListResponse> {
        return Single.fromObservable(repository.c(CollectListRequestParams(cursor, pageSize)))

    }

    // Hands out up to pageSize cached items from the current cursor and advances it
    fun takeItems(pageSize: Int): MutableList<CollectListAdapterItem> {
        val list = mutableListOf<CollectListAdapterItem>()
        var i = 0
        // Example: 30 items, cursor 24 and pageSize 12 give 6 items and leave cursor at 30.
        while (i < pageSize && cursor + i < items.size) {
            list.add(CollectListAdapterItem(0, items[cursor + i]))
            i += 1
        }
        cursor += i
        return list
    }

    // 2 while cached items remain, 3 once all of them have been handed out
    fun getLoadState() = if (items.size > cursor) {
        2
    } else {
        3
    }

}
