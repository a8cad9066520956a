/*
 * Shows a series' episodes as RecyclerView rows in one of two styles, fixed per adapter by
 * fullList. The full list shows every episode and keeps the base load-more height. The compact
 * list keeps at most two episodes and reports a load-more height of 0. Callers assign episodes,
 * whose setter trims the list and passes it to setData, which also resets the load-more state.
 * Each bind fills a SearchSeriesEpisodeViewHolder, marks the row matching selectedEpisode, shows
 * the tag from LongVideoTagHelper, and reports the bind and later taps to cardListener. Every
 * method first offers the call to PatchProxy and returns early when PatchProxy reports it as
 * handled.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.discover.helper.LongVideoTagHelper
import com.ss.android.ugc.aweme.discover.model.EpisodeData

class SearchSeriesEpisodeAdapter(
    @JvmField val context: Context,
    @JvmField val cardListener: EpisodeCardListener,
    @JvmField val fullList: Boolean
) : BaseAdapter<EpisodeData>() {

    @JvmField
    var expanded: Boolean = false

    /**
     * The setter keeps every item for the full list, or when there are fewer than 3 items.
     * Otherwise it copies the first two into a new list, so 5 episodes become 2 rows while 2
     * episodes stay 2. The stored list is then handed to setData, so assigning here is how the
     * rows change.
     */
    var episodes: List<EpisodeData> = ArrayList()
        set(value) {
            // When PatchProxy handles the call, the setter returns before storing anything, so the
            // field and the shown rows keep their old values.
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 86262).isSupported) {
                return
            }
            if (fullList) {
                field = value
            } else if (value.size < 3) {
                field = value
            } else {
                // outside the full list only the first two episodes are shown
                val list = ArrayList<EpisodeData>()
                list.addAll(value.subList(0, 2))
                field = list
            }
            setData(field)
        }

    /**
     * Compared by seq during bind. This is a plain field, so setting it does not rebind rows; the
     * new tag moves only when rows are bound again.
     */
    @JvmField
    var selectedEpisode: EpisodeData? = null

    override fun getLoadMoreHeight(view: View): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 86264)
        if (result.isSupported) {
            return result.result as Int
        }
        if (fullList) {
            return super.getLoadMoreHeight(view)
        }
        return 0
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 86260).isSupported) {
            return
        }
        // The cast holds because onCreateBasicViewHolder creates only this holder type.
        val viewHolder = holder as SearchSeriesEpisodeViewHolder
        val item = mItems[position]
        viewHolder.episodeText.setText(item.title)
        val episodeTime = viewHolder.episodeTime
        // The label is seq followed by the suffix, so seq 12 shows "12 期".
        val builder = StringBuilder()
        builder.append(item.seq)
        builder.append(" 期")
        episodeTime.setText(builder.toString())
        // fullList is a val, so every row of one adapter takes the same branch. The 14sp bold
        // title set only here (style 1 is Typeface.BOLD) therefore never carries over into compact
        // rows through recycling.
        if (fullList) {
            viewHolder.itemView.setBackground(context.resources.getDrawable(R.drawable.bse))
            viewHolder.episodeText.setTextColor(context.resources.getColor(R.color.b7x))
            viewHolder.episodeTime.setTextColor(context.resources.getColor(R.color.b7z))
            viewHolder.vipTag.setTextColor(context.resources.getColor(R.color.b7y))
            viewHolder.episodeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
            viewHolder.episodeText.setTypeface(Typeface.defaultFromStyle(1))
        } else {
            viewHolder.itemView.setBackground(context.resources.getDrawable(R.drawable.bsd))
            viewHolder.episodeText.setTextColor(context.resources.getColor(R.color.b7t))
            viewHolder.episodeTime.setTextColor(context.resources.getColor(R.color.b80))
            viewHolder.vipTag.setTextColor(context.resources.getColor(R.color.b7_))
        }
        val seq = item.seq
        val latest = selectedEpisode
        // Only the item whose seq equals selectedEpisode's shows the new tag. With no latest episode
        // every tag is hidden. Visibility 0 is VISIBLE and 8 is GONE.
        if (latest != null && seq == latest.seq) {
            viewHolder.newTag.setVisibility(View.VISIBLE)
        } else {
            viewHolder.newTag.setVisibility(View.GONE)
        }
        // The tag shows only when its tagWord is non-empty. A null tag or an empty word hides both
        // the text and its background image.
        val tag = LongVideoTagHelper.getLongVideoTag(item)
        val tagWord = tag?.tagWord
        if (!TextUtils.isEmpty(tagWord)) {
            viewHolder.vipTag.setVisibility(View.VISIBLE)
            viewHolder.vipTagBg.setVisibility(View.VISIBLE)
            val tag2 = LongVideoTagHelper.getLongVideoTag(item)
            viewHolder.vipTag.setText(tag2?.tagWord)
            val tag3 = LongVideoTagHelper.getLongVideoTag(item)
            ImageLoader.bindImage(viewHolder.vipTagBg, tag3?.tagBgImg)
            val tag4 = LongVideoTagHelper.getLongVideoTag(item)
            // This runs after the style branch has set vipTag's color, so a valid tagWordColor
            // overrides that color and an empty one skips parsing altogether.
            if (!TextUtils.isEmpty(tag4?.tagWordColor)) {
                try {
                    val parseColor = Color.parseColor(LongVideoTagHelper.getLongVideoTag(item)?.tagWordColor)
                    viewHolder.vipTag?.setTextColor(parseColor)
                } catch (e: Exception) {
                    // an invalid color keeps the current text color
                }
            }
        } else {
            viewHolder.vipTag.setVisibility(View.GONE)
            viewHolder.vipTagBg.setVisibility(View.GONE)
        }
        // The listener is replaced on every bind and captures this bind's position and item. It
        // passes them to onItemClick after reporting the click to ClickAgent.
        viewHolder.rootView.setOnClickListener { view ->
            ClickAgent.onClick(view)
            cardListener.onItemClick(position, item)
        }
        // Fires on every bind, so a row that is bound again after scrolling back into view reports
        // again.
        cardListener.onItemBound(position, item)
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 86263)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        // attachToRoot is false because RecyclerView adds the item view itself; parent supplies
        // only the layout params.
        val itemView = LayoutInflater.from(context).inflate(R.layout.acj, parent, false)
        return SearchSeriesEpisodeViewHolder(itemView)
    }

    override fun setData(list: List<EpisodeData>) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 86261).isSupported) {
            return
        }
        // The items are replaced first, then the load-more state is reset, so each new list starts
        // from a fresh state.
        super.setData(list)
        resetLoadMoreState()
    }

    companion object {
        /**
         * Shared by all instances and passed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
