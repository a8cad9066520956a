/*
 * Turns the search ad video card into one that also shows a download bar. initStubs inflates the
 * download stub and fills it with an item view from the commercialize ad service. After the
 * parent's modules are bound, bindModules gives that item the ad's raw data in strong style with
 * no divider. onResume passes resume on to the item.
 */
package com.ss.android.ugc.aweme.commercialize.search

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.ad.search.IAdDownloadItemView
import com.ss.android.ugc.aweme.ad.search.SearchAdContainerHolder
import com.ss.android.ugc.aweme.commercialize_ad_api.service.ICommercializeAdService
import com.ss.android.ugc.aweme.commercialize_x.service.CommercializeAdServiceImpl
import com.ss.android.ugc.aweme.discover.mixfeed.SearchRecomWordModel
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager

class SearchAdDownloadCardViewHolder(
    itemView: FollowFeedLayout,
    provider: ContainerStatusProvider,
    scrollStateManager: ScrollStateManager,
    diggAwemeListener: DiggAwemeListener,
    searchRecomWordModel: SearchRecomWordModel
) : SearchAdVideoModuleViewHolder(
    itemView,
    provider,
    scrollStateManager,
    diggAwemeListener,
    searchRecomWordModel
) {

    /**
     * Assigned only in initStubs. bindModules and onResume throw
     * UninitializedPropertyAccessException if initStubs has not run first.
     */
    private lateinit var downloadItem: IAdDownloadItemView

    override fun bindModules() {
        super.bindModules()
        // When there is no ad, or no raw ad, the base modules stay bound and the download bar is
        // left unbound.
        val ad = mAweme?.awemeRawAd ?: return
        downloadItem.setIsStrongStyle(true)
        downloadItem.bindAd(ad)
        downloadItem.setDividerVisibility(View.GONE)
    }

    override fun initStubs(root: View) {
        super.initStubs(root)
        val stub = root.findViewById<ViewStub>(R.id.downloadCardStub)
            .apply {
                layoutResource = R.layout.layout_feed_ad_download_bar
            }
        val viewGroup = stub.inflate() as ViewGroup
        // The service's view is cast both to IAdDownloadItemView and to View, so it must implement
        // both. Otherwise a ClassCastException is thrown.
        downloadItem =
            (CommercializeAdServiceImpl.createICommercializeAdServicebyMonsterPlugin(false) as ICommercializeAdService)
                .getView(
                    itemView.context,
                    SearchAdContainerHolder(viewGroup)
                ) as IAdDownloadItemView
        viewGroup.addView(downloadItem as View)
        applyAlpha(viewGroup, 0f)
    }

    override fun bindItemView(itemView: FollowFeedLayout) {
        super.bindItemView(itemView)
        // Clears any padding the parent binding set on the item view.
        itemView.setPadding(0, 0, 0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Runs after the parent resumes, so the download item resumes last.
        downloadItem.onResume()
    }
}
