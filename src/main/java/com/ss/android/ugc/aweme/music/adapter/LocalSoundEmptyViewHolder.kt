/*
 * Holds a row whose title text is chosen once, when the holder is built, from
 * MusicExperimentSettings.INSTANCE.localSoundGroup(), so no later binding needs to touch it.
 */
package com.ss.android.ugc.aweme.music.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.ss.android.ugc.aweme.music.ab.MusicExperimentSettings

class LocalSoundEmptyViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {
    val titleView: DmtTextView = view.findViewById(R.id.title)

    init {
        // 实验分组为 2 时展示另一条标题文案
        if (MusicExperimentSettings.INSTANCE.localSoundGroup() == 2) {
            titleView.text = view.context.getString(R.string.local_sound_empty_title_group2)
        } else {
            titleView.text = view.context.getString(R.string.local_sound_empty_title)
        }
    }
}
