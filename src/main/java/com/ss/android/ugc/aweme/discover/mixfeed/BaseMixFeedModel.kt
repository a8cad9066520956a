/*
 * Loads a list of Aweme items from an Observable that the subclass supplies, and merges each
 * response into mData, which holds an IAwemeList. loadMoreList and refreshList both run fetchList.
 * fetchList subscribes on the IO scheduler and delivers on the main thread, then clears
 * mIsLoading, passes the result to handleData and notifies mNotifyListeners. handleData removes
 * duplicates and merges according to mListQueryType, and isHasMore and getItems read back from the
 * same mData. Every method first asks PatchProxy whether a hot patch replaces it, and if so
 * returns the patched result instead.
 */
package com.ss.android.ugc.aweme.discover.mixfeed

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.detail.list.BaseListModel
import com.ss.android.ugc.aweme.discover.model.IAwemeList
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class BaseMixFeedModel<T : IAwemeList> : BaseListModel<Aweme, T>() {
    /**
     * PatchProxy reads this field; while it is null no patch applies and each method runs its own
     * body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun checkParams(vararg params: Any): Boolean {
        val proxy = PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 86039)
        return if (proxy.isSupported) proxy.result as Boolean else true
    }

    /**
     * For a non-empty response, items already present (by Aweme equals) are removed from the
     * response list itself unless the query type is 1. Type 1 then replaces mData outright, type 4
     * appends what remains, and other types leave mData unchanged. Example with type 4, existing
     * [a, b] and new [b, c]: the new list becomes [c] and mData's list becomes [a, b, c]. An empty
     * or null response clears iHasMore for every type except 2.
     */
    override fun handleData(data: T?) {
        if (PatchProxy.proxy(arrayOf<Any?>(data), this, changeQuickRedirect, false, 86037).isSupported) {
            return
        }
        val newAwemeList = data?.iAwemeList
        // With no current data the fallback is an empty list, so nothing gets removed.
        val mixAwemeList = (mData as? IAwemeList)?.iAwemeList ?: ArrayList()
        if (!(newAwemeList.isNullOrEmpty())) {
            if (mListQueryType != 1) {
                // An explicit iterator lets matches be removed during the loop; removing inside a
                // for loop would throw ConcurrentModificationException.
                val iterator = newAwemeList.iterator()
                while (iterator.hasNext()) {
                    val aweme = iterator.next()
                    val index = mixAwemeList.indexOf(aweme)
                    if (index >= 0) {
                        //如果是重复数据，则从新数据中删除，避免重复显示
                        iterator.remove()
                    }
                }
            }
            when (mListQueryType) {
                1 -> mData = data
                4 -> {
                    (mData as IAwemeList).iAwemeList?.addAll(newAwemeList)
                    (mData as IAwemeList).updateData(data)
                }
            }
        } else {
            // mData takes the empty response so the list shows empty, with hasMore set to 0.
            if (mListQueryType == 1) {
                mData = data
                (mData as? IAwemeList)?.iHasMore = 0
            }
            // Type 2 keeps its hasMore flag when the response is empty.
            if (mListQueryType != 2) {
                (mData as? IAwemeList)?.iHasMore = 0
            }
        }
    }

    override fun isHasMore(): Boolean {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86036)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        // Null mData or any value other than 1 reads as no more items.
        return (mData as? IAwemeList?)?.iHasMore == 1
    }

    private fun fetchList() {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86038)
        if (proxy.isSupported) {
            return
        }
        val observe = getObserve()
        // Single.fromObservable expects exactly one emission; an empty or multi-item source ends
        // in onError.
        val single = Single.fromObservable(observe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        single.subscribe(object : SingleObserver<T> {
            override fun onSubscribe(d: Disposable) {
                if (PatchProxy.proxy(arrayOf<Any>(d), this, changeQuickRedirect, false, 86034).isSupported) {
                    return
                }
            }

            override fun onSuccess(t: T) {
                if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 86035).isSupported) {
                    return
                }
                // The flag is cleared before handleData, so listeners notified afterwards see
                // loading finished and the merged data.
                mIsLoading = false
                handleData(t)
                mNotifyListeners?.forEach {
                    it.onSuccess()
                }
            }

            override fun onError(e: Throwable) {
                if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 86033).isSupported) {
                    return
                }
                mIsLoading = false
                mNotifyListeners?.forEach {
                    // Each listener receives the same throwable, cast to Exception.
                    it.onFailed(e as Exception)
                }
            }
        })
    }

    override fun loadMoreList(vararg params: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 86040).isSupported) {
            return
        }
        fetchList()
    }

    override fun refreshList(vararg params: Any) {
        if (PatchProxy.proxy(arrayOf<Any>(params), this, changeQuickRedirect, false, 86042).isSupported) {
            return
        }
        fetchList()
    }

    fun getItems(): List<Aweme> {
        val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 86041)
        if (proxy.isSupported) {
            return proxy.result as List<Aweme>
        }
        // Returns mData's live list, so later merges show through; without data it returns a fresh
        // empty list.
        return (mData as? IAwemeList)?.iAwemeList ?: ArrayList()
    }

    /**
     * Supplies the request that each fetch subscribes to anew.
     */
    abstract fun getObserve(): Observable<T>
}
