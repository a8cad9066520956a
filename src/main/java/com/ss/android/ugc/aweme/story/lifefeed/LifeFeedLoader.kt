/*
 * Adapts the life feed endpoint to the a_2 base class. One override turns a LifeFeedRequestParam
 * into a StoryApi.fetchLifeFeed call. Another returns the request's cursor as the Long key, and
 * the third pulls the UserStory list out of the response. Each method first offers the call to
 * PatchProxy and returns the patch's result when one reports isSupported.
 */
package com.ss.android.ugc.aweme.story.lifefeed

import com.bytedance.jedi.model.f.a_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.story.api.model.UserStory
import com.ss.android.ugc.aweme.story.feed.api.StoryApi
import com.ss.android.ugc.aweme.story.feed.model.LifeFeedResponse

import io.reactivex.Observable

class LifeFeedLoader : a_2<Long, List<UserStory>, LifeFeedRequestParam, LifeFeedResponse>() {

    override fun a(req: LifeFeedRequestParam): Observable<LifeFeedResponse> {
        val result = PatchProxy.proxy(arrayOf(req), this, changeQuickRedirect, false, 189416)
        if (result.isSupported) {
            return result.result as Observable<LifeFeedResponse>
        }
        // All four request fields are passed straight through, including an insertUserId that may
        // be null.
        return StoryApi.fetchLifeFeed(req.cursor, req.count, req.tabType, req.insertUserId)
    }

    override fun b(req: LifeFeedRequestParam): Long {
        val result = PatchProxy.proxy(arrayOf(req), this, changeQuickRedirect, false, 189417)
        if (result.isSupported) {
            return result.result as Long
        }
        return req.cursor
    }

    override fun a(req: LifeFeedRequestParam, resp: LifeFeedResponse): List<UserStory>? {
        val result = PatchProxy.proxy(arrayOf(req, resp), this, changeQuickRedirect, false, 189418)
        if (result.isSupported) {
            return result.result as List<UserStory>?
        }
        return resp.userStoryList
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
