package com.ss.android.ugc.aweme.music.storage

import android.content.Context
import android.widget.Toast
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel

object MusicModelUtils {
    /** A music can be used when it has an id; else, with showTip, a toast says it is unavailable. */
    @JvmStatic
    fun isValidMusic(model: MusicModel?, context: Context, showTip: Boolean): Boolean {
        if (model != null && !model.musicId.isNullOrEmpty()) {
            return true
        }
        if (showTip) {
            Toast.makeText(context, R.string.music_unavailable, Toast.LENGTH_SHORT).show()
        }
        return false
    }
}
