package com.ss.android.ugc.aweme.discover.adapter

import com.ss.android.ugc.aweme.discover.model.SearchMusic
import com.ss.android.ugc.aweme.music.model.Music

/** The tracks of a cluster card after its first one, shown together below it. */
class SearchMusicCluster : SearchMusic() {
    val clusterList: MutableList<Music> = ArrayList()
}
