/*
 * Builds the operation card's lists from plain text cells made in code. TagAdapter shows the tags,
 * StatTitleAdapter shows the column titles and StatAdapter shows the rows of figures, while
 * ViewCornerUtils rounds a view's corners. Each adapter keeps its own list, which setData replaces
 * whole before it redraws every row. Each tap goes to the onButtonClick callback with the button's
 * name, so the card chooses how to report it.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.graphics.Outline
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.discover.mixfeed.OperationCard
import com.ss.android.ugc.aweme.router.AnalyticsSender

/** A text cell of the operation card's lists. */
class OperationCellHolder(view: TextView) : RecyclerView.ViewHolder(view) {
    val text: TextView = view
}

/**
 * Makes a centred text cell as wide as its list, with padding in pixels, not dp; StatAdapter
 * reuses it for a row's cells and then replaces its layout params.
 */
private fun cell(parent: ViewGroup): OperationCellHolder = OperationCellHolder(TextView(parent.context).apply {
    gravity = Gravity.CENTER
    setPadding(8, 16, 8, 16)
    setTextColor(0xFF161823.toInt())
    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
})

/** The operation card's tags, three a row: a tap opens the tag's page and reports the button "tag". */
class TagAdapter(private val onButtonClick: (String) -> Unit) : RecyclerView.Adapter<OperationCellHolder>() {
    private var tags: List<OperationCard.Tag> = emptyList()

    // Replaces the whole list without a diff, so every row binds again.
    fun setData(list: List<OperationCard.Tag>) {
        tags = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = cell(parent)

    override fun onBindViewHolder(holder: OperationCellHolder, position: Int) {
        val tag = tags[position]
        holder.text.text = tag.title
        // The listener is set again at each bind so a recycled cell opens the tag it now shows;
        // the scheme opens before the report.
        holder.itemView.setOnClickListener {
            AnalyticsSender.getInstance().handleScheme(tag.scheme)
            onButtonClick("tag")
        }
    }

    override fun getItemCount() = tags.size
}

/** The operation card's figures, one row each: the row's name and its values; a tap reports the button "data". */
class StatAdapter(private val onButtonClick: (String) -> Unit) : RecyclerView.Adapter<StatAdapter.RowHolder>() {
    private var rows: List<OperationCard.Stat> = emptyList()

    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    fun setData(list: List<OperationCard.Stat>) {
        rows = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RowHolder(LinearLayout(parent.context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // The row shows the name and then each value, all with zero width and weight 1 so they
        // split the row evenly: a name with two values makes three cells a third wide each.
        val stat = rows[position]
        // Rows are recycled, so the old cells go first; without this a row would keep the cells of
        // every stat it showed.
        holder.row.removeAllViews()
        (listOf(stat.name) + stat.values.orEmpty()).forEach { value ->
            holder.row.addView(cell(holder.row).text.apply { text = value }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        holder.itemView.setOnClickListener { onButtonClick("data") }
    }

    override fun getItemCount() = rows.size
}

/** The titles of the figures' columns. */
class StatTitleAdapter : RecyclerView.Adapter<OperationCellHolder>() {
    private var titles: List<String> = emptyList()

    fun setData(list: List<String>) {
        titles = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = cell(parent)

    override fun onBindViewHolder(holder: OperationCellHolder, position: Int) {
        holder.text.text = titles[position]
    }

    override fun getItemCount() = titles.size
}

/** Clips a view to a rectangle with round corners. */
object ViewCornerUtils {
    @JvmStatic
    fun setCornerRadius(view: View, radius: Float) {
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                // The outline is read from the view's current size each time, so it follows later
                // resizes; the radius is in pixels.
                outline.setRoundRect(0, 0, v.width, v.height, radius)
            }
        }
        // Without this the outline only shapes the shadow and the content is not clipped.
        view.clipToOutline = true
    }
}
