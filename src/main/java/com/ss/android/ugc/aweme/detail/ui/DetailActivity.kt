package com.ss.android.ugc.aweme.detail.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.commerce.sdk.hostimpl.video.VideoApi
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.discover.mixfeed.Topic
import com.ss.android.ugc.aweme.discover.mixfeed.search.HotSearchMixPresenter
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.main.page.AwemeChangeCallBack
import com.ss.android.ugc.aweme.mix.videodetail.MixVideoListAdapter
import com.ss.android.ugc.aweme.mix.videodetail.MixVideoPlayActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The video detail page: the videos it names in a list, the one playing marked (a tap plays
 * another).
 * - aweme://aweme/detail/{aid} (or //aweme/detail with the extra "id"): that video, loaded by its id
 *   from the API host;
 * - //aweme/detail without an id: the list that the opening page handed over (a list model posted
 *   with EventPoster, as the search topic rows do), loaded when it is still empty;
 * - //hotspot (extras hotspot, aweme_id): the videos of the hot word, the video aweme_id playing.
 */
class DetailActivity : FragmentActivity(), AwemeClickListener {
    lateinit var adapter: MixVideoListAdapter
    private var playId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = MixVideoListAdapter(this, this)
        val uri = intent.data
        val hotWord = if (uri?.host == "hotspot") intent.getStringExtra("hotspot") else null
        setContentView(MixVideoPlayActivity.mixPage(this, hotWord, adapter))
        if (hotWord != null) {
            playId = intent.getStringExtra("aweme_id")
            show(HotSearchMixPresenter(Topic().apply { name = hotWord; videoCount = 20 }))
            return
        }
        playId = intent.getStringExtra("id") ?: uri?.lastPathSegment?.takeIf { it != "detail" }
        val aid = playId
        if (aid.isNullOrEmpty()) {
            EventBus.getDefault().register(this)
            return
        }
        VideoApi.INSTANCE.getVideosDetail("[$aid]").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showVideos(it.items.orEmpty()) }, { showVideos(emptyList()) })
    }

    /** The list handed over by the page that opened this one; taken once. */
    @Subscribe(sticky = true)
    fun onListModel(model: BaseListModel<*, *>) {
        EventBus.getDefault().removeStickyEvent(model)
        EventBus.getDefault().unregister(this)
        @Suppress("UNCHECKED_CAST")
        show(model as BaseListModel<Aweme, *>)
    }

    private fun show(model: BaseListModel<Aweme, *>) {
        if (!model.items.isNullOrEmpty()) {
            showVideos(model.items)
            return
        }
        model.addNotifyListener(object : BaseListModel.NotifyListener {
            override fun onSuccess() = showVideos(model.items.orEmpty())

            override fun onFailed(e: Exception?) = showVideos(emptyList())
        })
        model.refreshList()
    }

    private fun showVideos(videos: List<Aweme>) {
        if (isFinishing) return
        adapter.submitList(videos)
        AwemeChangeCallBack.of(this).setAweme(videos.firstOrNull { it.aid == playId } ?: videos.firstOrNull())
    }

    override fun onClick(view: View, aweme: Aweme, source: String?) {
        AwemeChangeCallBack.of(this).setAweme(aweme)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
