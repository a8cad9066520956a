/*
 * Shows the episodes of a long video as square cells in a RecyclerView, in either a full mode or a
 * compact mode. setEpisodes picks the items to display and passes them to setData, which also
 * resets the base adapter's load-more state. Binding sizes each cell to itemSize, styles it by
 * mode and shows a tag when LongVideoTagHelper yields tag text. Every bind and every click is
 * reported to the EpisodeCardListener with the position and the item.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.discover.utils.LongVideoTagHelper
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.ui.episode.EpisodeLayoutHelper.EpisodeCountHelper

class SearchEpisodeAdapter(val context: Context,
		val cardListener: EpisodeCardListener,
		val fullMode: Boolean) : BaseAdapter<EpisodeData>() {
	/**
	 * Read once from EpisodeCountHelper for this context and applied to both width and height in
	 * bind, so each cell is square.
	 */
	var itemSize = EpisodeCountHelper.instance.getItemSize(context)
	var loadMoreFlag = false
	var displayItems: List<EpisodeData> = ArrayList()

	fun setEpisodes(episodes: List<EpisodeData>) {
		// Full mode shows every episode; compact mode shortens lists of six or more. For example,
		// 10 episodes become episodes 0, 1 and 2, a marker, then episode 9, so five cells in all.
		displayItems = if (fullMode) {
			episodes
		} else {
			if (episodes.size < 6) {
				episodes
			} else {
				// Collapsed: first three episodes, a "..." marker, then the last episode
				val topEpisodes = mutableListOf<EpisodeData>()
				topEpisodes.addAll(episodes.subList(0, 3))
				// The marker is a new EpisodeData with only seqStr set, and it is bound and
				// clicked like any other item, at position 3.
				val mark = EpisodeData()
				mark.seqStr = "..."
				topEpisodes.add(mark)
				topEpisodes.add(episodes[episodes.size - 1])
				topEpisodes
			}
		}
		setData(displayItems)
	}

	/**
	 * Only full mode keeps the base adapter's load-more height; compact mode returns 0.
	 */
	override fun getLoadMoreHeight(view: View): Int {
		if (fullMode) {
			return super.getLoadMoreHeight(view)
		}
		return 0
	}

	override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
		holder?.let {
			// Assigning the params back makes the view lay out again at the new size; a view with
			// no params is left alone.
			it.itemView.layoutParams = it.itemView.layoutParams?.apply {
				width = itemSize.toInt()
				height = itemSize.toInt()
			}
		}
		val seHolder = holder as SearchEpisodeViewHolder
		val item = mItems[position]
		seHolder.episodeText.text = item.seqStr
		// Styles are set on every bind because holders are reused across modes and items.
		if (fullMode) {
			seHolder.itemView.background = context.resources.getDrawable(R.drawable.bg_episode_item)
			seHolder.episodeText.setTextColor(context.resources.getColor(R.color.episode_text))
			seHolder.vipTagText.setTextColor(context.resources.getColor(R.color.episode_vip))
		} else {
			seHolder.itemView.background = context.resources.getDrawable(R.drawable.bg_episode_item_half)
			seHolder.episodeText.setTextColor(context.resources.getColor(R.color.episode_text_half))
			seHolder.vipTagText.setTextColor(context.resources.getColor(R.color.episode_vip_half))
		}
		val tag = LongVideoTagHelper.getTag(item)
		val tagWord = tag?.tagWord
		// When there is no tag word, both tag views are hidden, so a reused cell does not keep the
		// previous item's tag.
		if (!TextUtils.isEmpty(tagWord)) {
			seHolder.vipTagText.visibility = View.VISIBLE
			seHolder.vipTagBg.visibility = View.VISIBLE
			seHolder.vipTagText.text = LongVideoTagHelper.getTag(item)?.tagWord
			ImageLoader.display(seHolder.vipTagBg, LongVideoTagHelper.getTag(item)?.tagBgImg)
			val wordColor = LongVideoTagHelper.getTag(item)?.tagWordColor
			// A tag color from the data overrides the mode's tag color; if the color does not
			// parse, the mode's color stays.
			if (!TextUtils.isEmpty(wordColor)) {
				try {
					val color = Color.parseColor(LongVideoTagHelper.getTag(item)?.tagWordColor)
					seHolder.vipTagText.setTextColor(color)
				} catch (e: Exception) {

				}
			}
		} else {
			seHolder.vipTagText.visibility = View.GONE
			seHolder.vipTagBg.visibility = View.GONE
		}

		// The listener keeps the position from bind time.
		seHolder.itemRoot.setOnClickListener {
			cardListener.onItemClick(position, item)
		}
		cardListener.onItemBound(position, item)
	}

	override fun onCreateBasicViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
		return SearchEpisodeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_search_episode, parent, false))
	}

	override fun setData(list: List<EpisodeData>) {
		super.setData(list)
		resetLoadMoreState()
	}

}
