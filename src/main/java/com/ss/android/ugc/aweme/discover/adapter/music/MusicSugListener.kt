/*
 * Declares the callbacks fired when a music suggestion, a plain keyword or another suggestion item
 * is chosen.
 */
package com.ss.android.ugc.aweme.discover.adapter.music

import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

interface MusicSugListener {

    fun onMusicSelected(music: Music, keyword: String)

    fun onKeywordSelected(keyword: String)

    fun onSugItemSelected(param: SearchParamBuilder)
}
