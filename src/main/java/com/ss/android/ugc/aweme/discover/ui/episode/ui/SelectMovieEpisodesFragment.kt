/*
 * Shows movie episodes in a five-column grid, built on SelectBaseEpisodesFragment. Once the view
 * exists, onViewCreated runs initView and then listAdapterManager, which wires a
 * SearchEpisodeAdapter to the episodes_list RecyclerView with this fragment as its card and
 * load-more listener, and starts the first load. Item clicks and binds coming back from the
 * adapter are relayed to an optional outer EpisodeCardListener. The spacing decoration is created
 * lazily once per fragment instance and reused when the view is recreated, while the list and
 * adapter are rebuilt each time.
 */
package com.ss.android.ugc.aweme.discover.ui.episode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.EpisodeCardListener
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.SearchEpisodeAdapter
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.ui.episode.GridSpacingItemDecoration

class SelectMovieEpisodesFragment : SelectBaseEpisodesFragment(),
    EpisodeCardListener {
    /**
     * Optional receiver for relayed item clicks and binds; while it is null those events are
     * dropped.
     */
    var listener: EpisodeCardListener? = null
    /**
     * The initializer runs on the first read of decoration, which happens in listAdapterManager
     * after the view exists, so context is available for the dip-to-pixel conversion.
     */
    private val decorationLazy = lazy(object : () -> GridSpacingItemDecoration {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(): GridSpacingItemDecoration {
            val redirectParams = emptyArray<Any>()
            val patchRedirectResult =
                PatchProxy.proxy(
                    redirectParams,
                    this,
                    changeQuickRedirect,
                    false,
                    90003
                )
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as GridSpacingItemDecoration
            }
            // The 5 is the same as the GridLayoutManager span count in listAdapterManager; the
            // spacing is 16dp in pixels, truncated, e.g. 16 × density 2.0 = 32 px.
            return GridSpacingItemDecoration(
                5,
                UIUtils.dip2Px(context, 16F).toInt(),
                false
            )
        }
    })
    /**
     * Patchable accessor over decorationLazy; unpatched, every read returns the same instance, so
     * the decoration is built at most once per fragment.
     */
    private val decoration: GridSpacingItemDecoration
        get() {
            val redirectParams = emptyArray<Any>()
            val patchRedirectResult =
                PatchProxy.proxy(
                    redirectParams,
                    this,
                    patchRedirect,
                    false,
                    90006
                )
            if (patchRedirectResult.isSupported) {
                return patchRedirectResult.result as GridSpacingItemDecoration
            }
            return decorationLazy.value
        }
    private var cachedViews: HashMap<Any, Any>? = null

    companion object {
	
        var patchRedirect: ChangeQuickRedirect? = null
        
    }

    override fun clearCachedViews() {
	   val patchRedirect = patchRedirect
	   val redirectTarget = this
	   val redirectParams = emptyArray<Any>()
	   val patchRedirectResult =
		  PatchProxy.proxy(
			 redirectParams,
			 redirectTarget,
			 patchRedirect,
			 false,
			 90004
		  )
	   if (patchRedirectResult.isSupported) {
		  return
	   }
	  cachedViews?.clear()
    }
    override fun onItemClick(position: Int, episodeData: EpisodeData) {
	   val patchRedirect = patchRedirect
	   val redirectTarget = this
	   val redirectParams = arrayOf<Any?>(position, episodeData)
	   val patchRedirectResult =
		  PatchProxy.proxy(
			 redirectParams,
			 redirectTarget,
			 patchRedirect,
			 false,
			 90008
		  )
	   if (patchRedirectResult.isSupported) {
		  return
	   }
	  this.listener?.onItemClick(position, episodeData)
    }
    /**
     * Binds are relayed one by one, so the outer listener may see the same position several times
     * as cells are recycled.
     */
    override fun onItemBound(position: Int, episodeData: EpisodeData) {
	   val patchRedirect = patchRedirect
	   val redirectTarget = this
	   val redirectParams = arrayOf<Any?>(position, episodeData)
	   val patchRedirectResult =
		  PatchProxy.proxy(
			 redirectParams,
			 redirectTarget,
			 patchRedirect,
			 false,
			 90005
		  )
	   if (patchRedirectResult.isSupported) {
		  return
	   }
	  this.listener?.onItemBound(position,episodeData)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
	   val patchRedirect = patchRedirect
	   val redirectTarget = this
	   val redirectParams = arrayOf<Any?>(inflater, container, savedInstanceState)
	   val patchRedirectResult =
		  PatchProxy.proxy(
			 redirectParams,
			 redirectTarget,
			 patchRedirect,
			 false,
			 90011
		  )
	   if (patchRedirectResult.isSupported) {
		  return patchRedirectResult.result as View
	   }
	  // attachToRoot is false because the fragment machinery adds the returned view to the
	  // container.
	  return inflater.inflate(R.layout.select_movie_episodes_fragment, container, false)
    }
    override fun onDestroyView() {
	   val patchRedirect = patchRedirect
	   val redirectTarget = this
	   val redirectParams = emptyArray<Any>()
	   val patchRedirectResult =
		  PatchProxy.proxy(
			 redirectParams,
			 redirectTarget,
			 patchRedirect,
			 false,
			 90010
		  )
	   if (patchRedirectResult.isSupported) {
		  return
	   }
	  super.onDestroyView()
        // Drops cached view references once the view is destroyed, so none are reused with a later
        // view.
        clearCachedViews()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
	   val patchRedirect = patchRedirect
	   val redirectTarget = this
	   val redirectParams = arrayOf<Any?>(view, savedInstanceState)
	   val patchRedirectResult =
		  PatchProxy.proxy(
			 redirectParams,
			 redirectTarget,
			 patchRedirect,
			 false,
			 90009
		  )
	   if (patchRedirectResult.isSupported) {
		  return
	   }
	  super.onViewCreated(view, savedInstanceState)
        // initView runs before the list is set up; listAdapterManager then needs the created view
        // to find episodes_list, and it ends by starting a load.
        initView()
        listAdapterManager(view)
    }
    private fun listAdapterManager(view: View) {
	   val redirectParams = arrayOf<Any?>(view)
	   val patchRedirectResult =
		  PatchProxy.proxy(
			 redirectParams,
			 this,
			 patchRedirect,
			 false,
			 90012
		  )
	   if (patchRedirectResult.isSupported) {
		  return
	   }
	  // recyclerView and adapter are inherited fields and are reassigned each time the view is
	  // created.
	  recyclerView = view.findViewById<RecyclerView>(R.id.episodes_list)
	  // Passing this makes the adapter report item events back to onItemClick and onItemBound
	  // here.
	  adapter = SearchEpisodeAdapter(
		 view.context,
		 this,
		 true
	  )
        adapter?.setLoadMoreListener(this)
        // mTextColor takes a resolved color int from episodes_footer_text, not the resource id.
        adapter?.mTextColor = resources.getColor(R.color.episodes_footer_text)
        (adapter as? SearchEpisodeAdapter)?.loadMoreFlag = hasMore
        recyclerView?.adapter = adapter
        // Keep this span count in step with the 5 passed to GridSpacingItemDecoration.
        recyclerView?.layoutManager = GridLayoutManager(
            context,
            5
        )
        // The same decoration object is added to each new RecyclerView, once per onViewCreated,
        // because the lazy value outlives the view.
        recyclerView?.addItemDecoration(
            decoration
        )
        // Loading starts only after the adapter, layout manager and decoration are attached, so
        // loaded data lands in a fully configured list.
        loadData()
    }

}
