package com.ss.android.ugc.aweme.mix.videodetail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.discover.ui.search.SearchVideoListRegistry
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.MixStruct

/**
 * A mix's detail page (route aweme://mix/detail, extras mix_id and mix_name): the mix's videos; a
 * tap opens the play page at that video. Leaving it tells the search pages that wait for it the
 * video last opened (else the first).
 */
class MixDetailActivity : FragmentActivity(), AwemeClickListener {
    lateinit var adapter: MixVideoListAdapter
    private val mix = MixStruct()
    private var lastShown: Aweme? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mix.mixId = intent.getStringExtra("mix_id")
        mix.mixName = intent.getStringExtra("mix_name")
        adapter = MixVideoListAdapter(this, this)
        setContentView(MixVideoPlayActivity.mixPage(this, mix.mixName, adapter))
        MixVideoPlayActivity.loadMixVideos(mix.mixId) { adapter.submitList(it); lastShown = lastShown ?: it.firstOrNull() }
    }

    override fun finish() {
        lastShown?.let { SearchVideoListRegistry.registry.notifyBackFromSearch(it, "back", intent.getStringExtra("enter_from") ?: "") }
        super.finish()
    }

    override fun onClick(view: View, aweme: Aweme, source: String?) {
        lastShown = aweme
        MixVideoPlayLauncher.start(this, MixDetailParams().setMixInfo(mix).setPreviousPage("compilation_detail"), aweme.aid)
    }
}
