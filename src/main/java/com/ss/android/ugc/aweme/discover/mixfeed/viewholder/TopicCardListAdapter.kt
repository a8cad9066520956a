/*
 * Binds a list of Topic entries to RecyclerView rows, filling each TopicCardViewHolder with the
 * topic's name, a formatted video count and a cover image. It reports each shown row and each tap
 * to an AwemeItemListener. Unlike the series adapter, topics is assigned directly by callers. Taps
 * pass a network check first. Each method first asks PatchProxy and returns its result when a
 * redirect is supported.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.e.c
import com.bytedance.lighten.options.q
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageModelUtils
import com.ss.android.ugc.aweme.discover.mixfeed.Topic
import com.ss.android.ugc.aweme.i18n.NumberFormatter

class TopicCardListAdapter constructor(private val context: Context, private val listener: AwemeItemListener) : RecyclerView.Adapter<TopicCardViewHolder>() {
    /**
     * Assigning a new list does not notify the RecyclerView; the caller must call a notify method
     * afterwards, or the item count and the rows fall out of step.
     */
    var topics: List<Topic> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicCardViewHolder {
        val result: TopicCardViewHolder
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any>(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 87727)
        result = if (patchRedirectResult.isSupported) {
            patchRedirectResult.result as TopicCardViewHolder

        } else {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val view = LayoutInflater.from(context).inflate(R.layout.item_search_topic_card_list, parent, false)
            TopicCardViewHolder(view)
        }
        return result
    }


    override fun onBindViewHolder(holder: TopicCardViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, Integer.valueOf(position)), this, changeQuickRedirect, false, 87729).isSupported) {
            return
        }
        val topic = topics.get(position)
        holder.name.setText(topic.name)
        // The count is formatted by NumberFormatter and followed by a fixed suffix.
        holder.videoCount.setText(NumberFormatter.format(topic.videoCount) + "个视频")
        // The poster model wins over imgUrl. With neither set, no image request is made and the
        // cover is cleared.
        if (topic.poster != null) {
            q
                    .a(ImageModelUtils.fromUrlModel(topic.poster))
                    .a("TopicCardListAdapter")
                    .a(holder.cover)
                    .b();
        } else if (!TextUtils.isEmpty(topic.imgUrl)) {
            q
                    .a(topic.imgUrl ?: "")
                    .a("TopicCardListAdapter")
                    .a(holder.cover)
                    .b();
        } else {
            // Needed because holders are reused; without it, the row would keep the image of
            // whichever topic it showed before.
            holder.cover.setImageDrawable(null)
        }
        // The listener captures position and topic at bind time, so it reflects the list as it was
        // when this row was last bound.
        holder.root.setOnClickListener(ItemClickListener(this, position, topic))
        // Called on every bind, so rebinding a row or scrolling it back in reports it again.
        listener.onItemShow(position, topic)
    }


    override fun getItemCount(): Int {
        val result: Int
        val patchRedirectResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 87730)
        result = if (patchRedirectResult.isSupported) {
            patchRedirectResult.result as Int
        } else {
            topics.size
        }
        return result
    }

    class ItemClickListener(private val adapter: TopicCardListAdapter, private val position: Int, private val topic: Topic) : View.OnClickListener {
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 87726).isSupported) {
                return
            }
            ClickAgent.onClick(v)
            // The adapter's context must be a FragmentActivity here, or the cast throws before the
            // network check; when offline, a message is shown and the listener is not called.
            if (!NetworkUtils.isNetworkAvailable(adapter.context as FragmentActivity)) {
                c.b(adapter.context, R.string.network_unavailable).a()
                return
            }
            adapter.listener.onItemClick(position, v, topic);
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
