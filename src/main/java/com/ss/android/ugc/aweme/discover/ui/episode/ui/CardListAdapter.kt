/*
 * Shows MovieSource entries as cards in a RecyclerView, with mpName as the title and mpIcon as the
 * avatar. Each bind attaches a CardItemClickListener that holds that position and source, and
 * reports the bind to the MovieSourceCardListener, which also receives taps as onItemClick. Every
 * override offers its call to PatchProxy first and runs its own body only when no patch handles
 * it.
 */
package com.ss.android.ugc.aweme.discover.ui.episode.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.discover.model.MovieSource

class CardListAdapter(val context: Context, val listener: MovieSourceCardListener) :
    RecyclerView.Adapter<CardViewHolder>() {
    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Starts empty, so getItemCount is 0 until a list is assigned; assigning does not notify the
     * RecyclerView, so whoever swaps the list must do that.
     */
    var items: List<MovieSource> = ArrayList()

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val redirectParams = arrayOf<Any?>(holder, position)
        val patchRedirectResult =
            PatchProxy.proxy(
                redirectParams,
                this,
                patchRedirect,
                false,
                89960
            )
        if (!patchRedirectResult.isSupported) {
            val source = items[position]

            holder.titleView.text = source.mpName
            ImageLoader.bindImage(holder.avatarImage, source.mpIcon)
            // A new listener is set on every bind because holders are recycled; it captures this
            // bind's position and source, so a tap reports the card now shown.
            holder.rootView.setOnClickListener(CardItemClickListener(
                this,
                position,
                source
            ))
            // Fires once per bind, so the listener hears about a position again each time its
            // holder is rebound while scrolling.
            listener.onItemBound(position, source)
        }
    }

    class CardItemClickListener(private val adapter: CardListAdapter, private val position: Int, private val source: MovieSource) : View.OnClickListener {
        companion object {
            var patchRedirect: ChangeQuickRedirect? = null
        }

        override fun onClick(v: View) {
            val clickTarget = this
            val clickParams = arrayOf<Any?>(v)
            val patchRedirectResult =
                PatchProxy.proxy(
                    clickParams,
                    clickTarget,
                    patchRedirect,
                    false,
                    89958
                )
            if (patchRedirectResult.isSupported) {
                return
            }
            // The click is reported to ClickAgent first; only then do the captured position and
            // source go to the adapter's listener.
            ClickAgent.onClick(v)
            adapter.listener.onItemClick(position, source)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CardViewHolder {
        val redirectParams = arrayOf<Any?>(viewGroup, viewType)
        val patchRedirectResult =
            PatchProxy.proxy(
                redirectParams,
                this,
                patchRedirect,
                false,
                89959
            )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as CardViewHolder
        }
        // attachToRoot is false because RecyclerView adds item views itself; the parent is still
        // passed so the layout params of item_movie_source_card apply.
        return CardViewHolder(LayoutInflater.from(context).inflate(
            R.layout.item_movie_source_card,
            viewGroup,
            false
        ))
    }

    override fun getItemCount(): Int {
        val redirectParams = emptyArray<Any>()
        val patchRedirectResult =
            PatchProxy.proxy(
                redirectParams,
                this,
                patchRedirect,
                false,
                89962
            )
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Int
        }
        return items.size
    }

}
