/*
 * Fetches the details of a fixed set of video ids in one request and hands them to the unboxing
 * page. The presenter listens to the model and passes its items to showVideos on success, or an
 * empty list on failure.
 */
package com.ss.android.ugc.aweme.commerce.sdk.billshare

import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.commerce.sdk.hostimpl.video.VideoApi
import com.ss.android.ugc.aweme.detail.model.BatchDetailList
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.schedulers.Schedulers

/** The unboxing page's videos: the details of the given video ids, fetched as one batch. */
class UnboxingVideoModel : BaseListModel<Aweme, BatchDetailList>() {
    /**
     * The ids must arrive as the second parameter, which is where load puts them, after 1.
     */
    override fun checkParams(vararg params: Any?) = params.size >= 2 && params[1] is List<*>

    override fun refreshList(vararg params: Any?) {
        // Ids ["1","2"] become "[1,2]", and an empty list becomes "[]". Both results and errors
        // reach the handler as message 0, with a non-Exception throwable wrapped in an Exception.
        val ids = (params[1] as List<*>).joinToString(",", "[", "]")
        VideoApi.INSTANCE.getVideosDetail(ids).subscribeOn(Schedulers.io()).subscribe({ mHandler.obtainMessage(0, it).sendToTarget() },
            { mHandler.obtainMessage(0, if (it is Exception) it else Exception(it)).sendToTarget() })
    }

    override fun loadMoreList(vararg params: Any?) {
        // One batch holds everything, so there is never more to load; this only clears the loading
        // flag.
        mIsLoading = false
    }

    override fun handleData(data: BatchDetailList?) {
        mData = data
    }

    override fun getItems(): List<Aweme> = mData?.items.orEmpty()

    override fun isHasMore() = false
}

/** Loads the unboxing page's videos and hands them to the page. */
class ShareActivityPresenter(private val activity: BillShareActivity) : BaseListModel.NotifyListener {
    val model = UnboxingVideoModel().also { it.addNotifyListener(this) }

    fun load(awemeIds: List<String>) {
        model.sendRequest(1, awemeIds)
    }

    override fun onSuccess() {
        activity.showVideos(model.items)
    }

    override fun onFailed(e: Exception) {
        activity.showVideos(emptyList())
    }
}
