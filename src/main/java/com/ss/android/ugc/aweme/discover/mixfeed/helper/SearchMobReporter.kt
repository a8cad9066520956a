/*
 * Turns mix-feed reports into posted mob events. reportCode posts a Lynx card show event,
 * reportStatus posts a Lynx card load event, and reportMixFeed picks a native card show event by
 * feed type. Every method posts nothing when PatchProxy reports the call as supported.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem
import com.ss.android.ugc.aweme.discover.mob.LynxCardLoadEvent
import com.ss.android.ugc.aweme.discover.mob.LynxCardShowEvent
import com.ss.android.ugc.aweme.discover.mob.NativeCardShowEvent
import com.ss.android.ugc.aweme.utils.FeedSettings

object SearchMobReporter: MobLogger, MixFeedEventListener {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun reportCode(code: Int, status: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(code, status), this, this.changeQuickRedirect, false, 86352).isSupported) {
            return
        } else {
            LynxCardShowEvent().setCode(code).setStatus(status).post()
        }
    }

    override fun reportMixFeed(searchMixFeed: SearchMixFeedItem) {
        if (PatchProxy.proxy(arrayOf<Any?>(searchMixFeed), this, this.changeQuickRedirect, false, 86353).isSupported) {
            return
        } else {
            // Feed types other than the two below post nothing.
            when (searchMixFeed.feedType) {
                65514 -> {
                    val dynamicPatch = searchMixFeed.dynamicPatch
                    // Only an originType of 4 marks the mix feed visible and posts a user show at
                    // index 0 with the patch's schema. Other dynamic patches post nothing.
                    if (dynamicPatch != null && dynamicPatch.originType == 4) {
                        FeedSettings.setMixFeedVisible(true)
                        NativeCardShowEvent().setType("user").setIndex(0).setSchema(dynamicPatch.schema).post()
                        return
                    }
                }
                65458 -> {
                    val userList = searchMixFeed.userList
                    // Only the first user's aweme cards are checked; a nonempty list posts a user
                    // show at index 1 with no schema.
                    if (!userList.isNullOrEmpty()) {
                        val awemeCardsToShow = userList[0].awemeCards
                        if (!awemeCardsToShow.isNullOrEmpty()) {
                            NativeCardShowEvent().setType("user").setIndex(1).post()
                        }
                    }
                }
            }
        }
    }

    override fun reportStatus(status: String, url: String?, height: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(status, url, height), this, this.changeQuickRedirect, false, 86354).isSupported) {
            return
        } else {
            LynxCardLoadEvent().setStatus(status).setUrl(url).setHeight(height).post()
        }
    }

}
