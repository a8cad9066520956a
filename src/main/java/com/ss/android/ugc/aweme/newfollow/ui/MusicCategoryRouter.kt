/*
 * Opens the music category page for a followed item whose music is original, then reports the
 * entry. openMusicCategory reads the aweme from the presenter and stops at any missing value. It
 * passes one fresh UUID as process_id to both the route and the reporter.
 */
package com.ss.android.ugc.aweme.newfollow.ui

import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.newfollow.presenter.NewFollowPresenter
import com.ss.android.ugc.aweme.newfollow.report.NewFollowMusicReporter
import java.util.UUID

/**
 *  aweme 音乐类目路由
 */
object MusicCategoryRouter {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * 原声音乐时跳转到音乐类目并上报
     */
    @JvmStatic
    fun openMusicCategory(presenter: NewFollowPresenter) {
        val patchRedirectResult =
            PatchProxy.proxy(arrayOf(presenter), null, patchRedirect, true, 144040)
        if (patchRedirectResult.isSupported) {
            return
        }

        // A second proxy check, keyed to the presenter's patch redirect, can also end the method
        // before any routing happens.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), presenter, NewFollowPresenter.patchRedirect, false, 143683).isSupported) {
            return
        }
        val aweme = presenter.getAweme() ?: return
        val music = aweme.music ?: return
        if (!music.isOriginMusic) {
            return
        }

        // The same id is passed to both the route and the report.
        val processId = UUID.randomUUID().toString()

        SmartRouter.buildRoute(presenter.view.getContext(), "aweme://music/category/")
            .withParam("process_id", processId)
            .open()

        NewFollowMusicReporter.reportEnterMusicCategory(
            presenter.enterFrom,
            presenter.groupId,
            presenter.authorId,
            processId
        )
    }
}
