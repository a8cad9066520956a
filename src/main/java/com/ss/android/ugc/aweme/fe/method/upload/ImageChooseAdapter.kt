/*
 * Shows a grid of local media thumbnails and lets the user pick up to maxSelectCount of them in
 * order, numbering each pick with a badge. Selection state lives in three caller-visible lists
 * kept in step: selectionIndexes maps each adapter position to its pick order or a negative value,
 * selectedPositions lists picked positions in pick order, and selectedPaths holds the matching
 * paths. onBindViewHolder draws a cell from that state, and the select-area click handler edits
 * the lists, renumbers later picks, refreshes the affected cells and reports the new path list
 * through onSelectionChanged. The caller must set selectionIndexes to one entry per media item,
 * and set selectedPositions, before any cell is bound or tapped. Each method first asks
 * PatchProxy.proxy whether the call is handled elsewhere and returns that result early if so.
 */
package com.ss.android.ugc.aweme.fe.method.upload

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.toast.ToastHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.framework.app.AppContextHolder
import com.ss.android.ugc.aweme.music.media.model.MediaItem

/**
 * column decides how many cells share the screen width, and maxSelectCount caps how many items can
 * be picked at once.
 */
class ImageChooseAdapter constructor(val context: Context, column: Int, val maxSelectCount:Int, private val selectable:Boolean?, aspectRatio: Double, paddingHorizontalScaleFactor: Float, padding: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val itemAspectRatio: Double = 1.0
    /**
     * Items shown by the adapter, one cell per entry, in adapter-position order.
     */
    val mediaList:ArrayList<MediaItem> = ArrayList()
    /**
     * Indexed by adapter position; a value of 0 or more is the item's zero-based pick order, and a
     * negative value means not picked. Its size must cover mediaList, since binding reads it with
     * a force-unwrap.
     */
    var selectionIndexes:MutableList<Int>?=null
    /**
     * Picked adapter positions in pick order; entry i has pick order i.
     */
    var selectedPositions: MutableList<Int>?=null
    /**
     * Paths parallel to selectedPositions, so index i of both lists refers to the same pick;
     * removal relies on this pairing.
     */
    var selectedPaths: MutableList<String>?=null
    /**
     * When true, both click handlers return before previewing or changing the selection.
     */
    var selectionDisabled: Boolean= false
    var onPreviewListener: OnPreviewListener? = null
    var onSelectionChanged: OnSelectionChanged? = null

    /**
     * Square cell edge in pixels, computed once from the screen width.
     */
    private val itemSize:Int

    /**
     * Splits the screen width between column cells after reserving a 1.5dp gap between neighbours.
     * Example: 1080px wide at density 3 gives a gap of 4px (4.5 truncated); with 4 columns that is
     * (1080 - 3 * 4) / 4 = 267px.
     */
    init {
        context.resources.getDimensionPixelOffset(R.dimen.tiny)
        val spaceInPx = UIUtils.dip2Px(context, 1.5f).toInt()
        val availableSpace: Int = UIUtils.getScreenWidth(context) - (column - 1) * spaceInPx
        itemSize = availableSpace / column
    }

    /**
     * Resizes a cell view to itemSize by itemSize * itemAspectRatio. It changes the existing
     * layout params in place without calling setLayoutParams.
     */
    private fun adjustItemSize(view: View?) {
        if(PatchProxy.proxy(arrayOf<Any?>(view), this, changeRedirect, false, 97950).isSupported) {
            return
        }
        if(view==null)
            return

        val layoutParams = view.layoutParams
        if(layoutParams!=null && layoutParams.width!=itemSize && layoutParams.height!=(itemSize*itemAspectRatio).toInt()) {
            layoutParams.width = itemSize
            layoutParams.height = (itemSize*itemAspectRatio).toInt()
        }
    }

    override fun getItemCount(): Int{
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeRedirect, false, 97953)
        if(result.isSupported) {
            return result.result as Int
        }
        return mediaList.size
    }


    /**
     * Uses the position as the stable id, so an id names a slot rather than a particular media
     * item.
     */
    override fun getItemId(i:Int): Long {
        return i.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int){
        if(PatchProxy.proxy(arrayOf<Any>(holder, Integer.valueOf(position)), this, changeRedirect, false, 97946).isSupported) {
            return
        }
        holder as ViewHolder
        if(PatchProxy.proxy(arrayOf<Any>(holder, Integer.valueOf(position)), this, changeRedirect, false, 97947).isSupported) {
            return
        }
        adjustItemSize(holder.thumbnail)
        adjustItemSize(holder.check)

        // intValue is captured at bind time, so the item-click handler below uses the pick state
        // from the last bind.
        var media: MediaItem = mediaList[position]
        val intValue: Int = selectionIndexes!![position]
        if(!PatchProxy.proxy(arrayOf<Any>(intValue, holder), this, changeRedirect, false, 97952).isSupported) {
            val scale: Float
            val alpha: Float
            // Picked cells are enlarged to 1.1x and show their badge. Unpicked cells are dimmed to
            // half alpha only while the selection is full, which signals that they cannot be
            // picked.
            if (intValue >= 0) {
                scale = 1.1f
                alpha = 1.0f
                holder.showIndex(intValue)
                holder.check?.visibility = View.VISIBLE
            } else {
                scale = 1.0f
                alpha = if (selectedPositions?.size?:0 >= maxSelectCount) 0.5f else 1.0f
                holder.clearIndex()
                holder.check?.visibility = View.INVISIBLE
            }
            val thumbnail = holder.thumbnail
            if (thumbnail != null) {
                // Each property is written only when it differs, so repeated rebinds do not reset
                // views that are already correct.
                if (thumbnail.alpha != alpha) {
                    thumbnail.alpha = alpha
                }
                if (thumbnail.scaleX != scale) {
                    thumbnail.scaleX = scale
                    thumbnail.scaleY = scale
                }
            }
        }
        val s = "file://${media.path}"
        // The image is loaded only when the cell's URI changes, so the frequent notifyItemChanged
        // rebinds below do not reload thumbnails.
        if(!TextUtils.equals(holder.boundPath, s)) {
            holder.boundPath = s
            ImageLoader.loadImage(holder.thumbnail, holder.boundPath, itemSize, itemSize)
        }
        holder.itemView?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v:View){
                if(PatchProxy.proxy(arrayOf<Any>(v), this, changeRedirect, false, 97943).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                if(selectionDisabled)
                    return;
                // b is true only when this item is unpicked and the selection is already full; in
                // every other case tapping the cell body previews its single file URI.
                var b: Boolean
                if(intValue < 0) {
                    b = !(selectedPositions!!.size < maxSelectCount)
                } else b = false
                if(!b) {
                    onPreviewListener?.onPreview(listOf(s))
                }
            }
        })
        holder.selectArea?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v:View){
                if(PatchProxy.proxy(arrayOf<Any>(v), this, changeRedirect, false, 97944).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                if(selectionDisabled)
                    return
                // Reads the holder's current position instead of the bound one, because earlier
                // inserts or removals may have shifted it; a negative value, meaning no position,
                // is filtered out next.
                val adapterPosition = holder.adapterPosition
                if(!PatchProxy.proxy(arrayOf<Any>(holder, Integer.valueOf(adapterPosition), media), this@ImageChooseAdapter, changeRedirect, false, 97948).isSupported) {
                    if(adapterPosition>=0 && selectedPositions!=null && selectionIndexes!=null && adapterPosition<(selectionIndexes?.size?:0)) {
                        // A non-negative index means the item is already picked, so this tap
                        // unpicks it; otherwise the tap tries to add it.
                        val selectionIndex = selectedPositions!!.indexOf(adapterPosition)
                        if(selectionIndex >= 0) {
                            selectionIndexes!![adapterPosition] = -1
                            holder.clearIndex()
                            val checkMark = holder.check
                            if (checkMark != null) {
                                // The check mark fades out, then its visibility and alpha are
                                // reset and the cell is rebound, so it is ready to fade in again
                                // later.
                                checkMark.animate().alpha(0.0f).setDuration(300L).withEndAction(object : Runnable {
                                    public override fun run() {
                                        if (PatchProxy.proxy(arrayOf<Any>(), this, changeRedirect, false, 97941).isSupported) {
                                            return
                                        }
                                        checkMark.visibility = View.INVISIBLE
                                        checkMark.alpha = 1.0f
                                        notifyItemChanged(adapterPosition)
                                    }
                                }).start()
                            }
                            val thumbnail = holder.thumbnail
                            thumbnail?.animate()?.scaleY(1.0f)?.scaleX(1.0f)?.setDuration(300L)?.start()
                            // Removes the path at the pick index, then the position by value,
                            // because remove on a MutableList<Int> takes the element and not an
                            // index.
                            selectedPaths?.removeAt(selectionIndex)
                            selectedPositions?.remove(adapterPosition)
                            // Every later pick moves up one place. Example: picks [5, 2, 9] with 2
                            // removed leave [5, 9], and selectionIndexes[9] becomes 1, so its
                            // badge shows 2.
                            var i=selectionIndex
                            val size = selectedPositions!!.size
                            while(i<size) {
                                val intValue = selectedPositions!![i]
                                if(intValue>=0 && intValue<selectionIndexes!!.size)
                                    selectionIndexes!![intValue] = i
                                if(size!=maxSelectCount-1) {
                                    notifyItemChanged(intValue)
                                }
                                i++
                            }

                            // A size of maxSelectCount - 1 means the selection was full before
                            // this removal, so every dimmed cell must be redrawn at full alpha;
                            // otherwise only the renumbered cells are refreshed.
                            if(size==maxSelectCount-1) {
                                notifyDataSetChanged()
                            }

                            onSelectionChanged?.onSelectionChanged(selectedPaths ?: emptyList())
                        } else {
                            if(selectedPositions!!.size>=maxSelectCount){
                                ToastHelper.makeText(context, context.getString(R.string.select_photo_limits_count, maxSelectCount)).show()
                            } else {
                                // Images more than 2.2 times as wide as high, or as high as wide, are rejected
                                val sizeCheck = PatchProxy.proxy(arrayOf<Any>(media), Companion, companionChangeRedirect, false, 97938)
                                // Worked case for the 2.2 limit: 2000x800 is rejected because 2000
                                // > 800 * 2.2 = 1760, while 1600x800 is accepted.
                                val result = if(sizeCheck.isSupported) {
                                    sizeCheck.result as Boolean
                                } else if(!(media.width>media.height*2.2f) && !(media.height>media.width*2.2f)) {
                                    true
                                } else {
                                    ToastHelper.makeTextRes(AppContextHolder.getContext(), R.string.select_photo_too_small_size).show()
                                    false
                                }
                                if(result) {
                                    if(selectedPaths==null) {
                                        selectedPaths = ArrayList()
                                    }
                                    // A null path is stored as an empty string so that
                                    // selectedPaths stays the same length as selectedPositions.
                                    selectedPaths?.add(media.path ?: "")
                                    selectedPositions?.add(adapterPosition)
                                    holder.showIndex(selectedPositions!!.size - 1)
                                    // size is captured now, so the end action compares against the
                                    // count as it was right after this pick.
                                    val size = selectedPositions!!.size
                                    selectionIndexes!![adapterPosition] = size - 1
                                    val thumbnail = holder.thumbnail
                                    thumbnail?.animate()?.scaleY(1.1f)?.scaleX(1.1f)?.setDuration(300L)?.withEndAction(object : Runnable {
                                        override fun run() {
                                            if (PatchProxy.proxy(arrayOf<Any>(), this, changeRedirect, false, 97942).isSupported) {
                                                return
                                            }
                                            // Reaching the limit requires a full redraw so that
                                            // every unpicked cell dims; otherwise only this cell
                                            // is rebound. The listener is notified only after the
                                            // enlarge animation ends.
                                            if (size == maxSelectCount) {
                                                notifyDataSetChanged()
                                            } else {
                                                notifyItemChanged(adapterPosition)
                                            }
                                            onSelectionChanged?.onSelectionChanged(selectedPaths ?: emptyList())
                                        }
                                    })?.start()
                                    holder.check?.let {checkMark->
                                        checkMark.alpha = 0.0f
                                        checkMark.visibility = View.VISIBLE
                                        checkMark.animate().alpha(1.0f).setDuration(300L).start()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(viewGroup, Integer.valueOf(i)), this, changeRedirect, false, 97949)
        if(result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        val from = LayoutInflater.from(context)
        val root = from.inflate(R.layout.item_photo_choose, viewGroup, false)
        val holder = ViewHolder(root)
        holder.thumbnail = root.findViewById<RemoteImageView>(R.id.media_thumbnail)
        holder.indexBadge = root.findViewById<TextView>(R.id.index_text)
        holder.selectArea = root.findViewById<FrameLayout>(R.id.select_area)
        holder.check = root.findViewById<View>(R.id.iv_local_image_check)
        return holder
    }

    /**
     * Holds the cell's subviews, which onCreateViewHolder looks up by id, plus the URI last loaded
     * into the thumbnail.
     */
    class ViewHolder(itemView: View):RecyclerView.ViewHolder(itemView) {
        var thumbnail: RemoteImageView? = null
        var indexBadge: TextView? = null
        var selectArea: FrameLayout? = null
        var check: View? = null
        var boundPath:String? = null

        /**
         * Shows the one-based pick number, so a pick order of 0 is shown as 1.
         */
        fun showIndex(index:Int) {
            if(PatchProxy.proxy(arrayOf<Any>(index), this, changeRedirect, false, 97939).isSupported){
                return
            }
            indexBadge?.text= (index+1).toString()
            indexBadge?.setBackgroundResource(R.drawable.thumbnail_badge_with_shadow)
        }

        /**
         * Empties the badge and switches it to the background without a shadow, which is the
         * unpicked look.
         */
        fun clearIndex() {
            if(PatchProxy.proxy(arrayOf<Any>(), this, changeRedirect, false, 97940).isSupported){
                return
            }
            indexBadge?.text = ""
            indexBadge?.setBackgroundResource(R.drawable.thumbnail_badge_without_shadow)
        }

        companion object {
            @JvmField
            var changeRedirect:ChangeQuickRedirect?=null
        }
    }
    /**
     * PatchProxy.proxy is given these fields; companionChangeRedirect is the one passed for the
     * image-proportion check.
     */
    companion object {
        @JvmField
        var changeRedirect:ChangeQuickRedirect?=null

        @JvmField
        var companionChangeRedirect:ChangeQuickRedirect?=null
    }
}
