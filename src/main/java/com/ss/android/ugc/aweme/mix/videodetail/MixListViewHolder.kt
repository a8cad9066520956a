package com.ss.android.ugc.aweme.mix.videodetail

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.main.page.AwemeChangeCallBack

/**
 * A video of a mix's list: its cover and description; the video that the page plays now is
 * marked. A tap on the row's content hands the video to the click listener.
 */
class MixListViewHolder(view: View, val onItemClickListener: AwemeClickListener) : JediSimpleViewHolder<Aweme>(view) {
    val contentView: View = view.findViewById(R.id.mix_item_content)
    private val coverView: RemoteImageView = view.findViewById(R.id.mix_item_cover)
    private val descView: TextView = view.findViewById(R.id.mix_item_desc)
    private val playingView: View = view.findViewById(R.id.mix_item_playing)
    private var observer: AwemeChangeObserver? = null

    val itemPosition: Int
        get() = bindingAdapterPosition

    override fun a(item: Aweme) {
        ImageLoader.bindImage(coverView, item.video?.cover)
        descView.text = item.desc
        contentView.setOnClickListener(ItemClickListener(this, item))
        val callback = (MixVideoListAdapter.getActivity(itemView) as? FragmentActivity)?.let { AwemeChangeCallBack.of(it) }
        observer?.let { callback?.removeListener(it) }
        val newObserver = AwemeChangeObserver(this, item)
        observer = newObserver
        callback?.addListener(newObserver)
        update(contentView, callback?.currentAweme === item)
    }

    /** Marks the row as the video playing now, or not. */
    fun update(view: View, playing: Boolean) {
        view.isSelected = playing
        playingView.visibility = if (playing) View.VISIBLE else View.GONE
    }
}
