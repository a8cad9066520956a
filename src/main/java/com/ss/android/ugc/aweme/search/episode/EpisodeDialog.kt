/*
 * Builds its view in code: a title header above a RecyclerView whose adapter reads the shared
 * episodes list. The dialog listens to its own EpisodeListModel. The given first episode shows at
 * once, and a successful load replaces the whole list with the model's items. Rows and pick use
 * the same index, so a tap hands the callback the episode at that row.
 */
package com.ss.android.ugc.aweme.search.episode

import android.app.Dialog
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.ui.episode.model.EpisodeListModel

/**
 * All the episodes of a film or series, paged from the episode search by its title; a pick goes to
 * the callback and closes the dialog.
 */
class EpisodeDialog(
    activity: FragmentActivity,
    val category: EpisodeViewFactory.EpisodeCategory?,
    val seqsCount: Int,
    val title: String?,
    val hasMore: Boolean,
    val finished: Boolean,
    val mpId: String?,
    val albumId: String,
    val schemaType: Int,
    val firstEpisode: EpisodeData?,
    private val callback: EpisodeClickCallback
) : Dialog(activity), BaseListModel.NotifyListener {
    val model = EpisodeListModel()
    val list = RecyclerView(activity)
    private val episodes = ArrayList<EpisodeData>()

    init {
        val content = LinearLayout(activity)
        content.orientation = LinearLayout.VERTICAL
        val header = TextView(activity)
        header.text = title
        header.setPadding(32, 32, 32, 16)
        content.addView(header)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = Adapter()
        content.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(content)
        // Registered before sendRequest, so the model's result reaches onSuccess.
        model.addNotifyListener(this)
        firstEpisode?.let { episodes.add(it) }
        // No request is sent without a title; seqsCount is raised to at least 1 before it is
        // passed, e.g. 0 becomes 1.
        if (!title.isNullOrEmpty()) model.sendRequest(1, title, 0, seqsCount.coerceAtLeast(1), 0, 0, 0)
    }

    override fun onSuccess() {
        // Clearing first drops firstEpisode too, so it stays only if the model's items include it.
        episodes.clear()
        episodes.addAll(model.items)
        list.adapter?.notifyDataSetChanged()
    }

    override fun onFailed(e: Exception?) {
    }

    /** Picks the episode at index, as a tap on its row does. */
    fun pick(index: Int) {
        // index must lie within episodes, else the list access throws; the callback runs before
        // the dialog closes.
        callback.onItemClick(index, episodes[index])
        dismiss()
    }

    fun getEpisodes(): List<EpisodeData> = episodes

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = episodes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = TextView(parent.context)
            row.setPadding(32, 20, 32, 20)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val episode = episodes[position]
            (holder.itemView as TextView).text = "${episode.seqStr} ${episode.title ?: ""}"
            // The position is read at click time, not bind time, so it follows later moves;
            // NO_POSITION, a row being removed, is ignored.
            holder.itemView.setOnClickListener { holder.adapterPosition.let { if (it != RecyclerView.NO_POSITION) pick(it) } }
        }
    }
}
