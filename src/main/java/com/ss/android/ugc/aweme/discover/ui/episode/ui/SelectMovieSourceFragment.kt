/*
 * Shows a vertical list of movie sources in a RecyclerView and passes the adapter's selection and
 * click callbacks on to an outside listener. The caller sets movieSources and listener.
 * onCreateView inflates the layout, and onViewCreated then calls initViews. initViews builds a
 * CardListAdapter with this fragment as its callback and loads movieSources into it. Every method
 * first asks PatchProxy and returns early when the result reports isSupported.
 */
package com.ss.android.ugc.aweme.discover.ui.episode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.discover.model.MovieSource

class SelectMovieSourceFragment : AmeBaseFragment(),
    MovieSourceListener {

    /**
     * Set in initViews from movie_source_list, so it stays null until the view has been created.
     */
    private var recyclerView: RecyclerView ?= null
    /**
     * Created in initViews with this fragment as its MovieSourceListener, so adapter events come
     * back through the two overrides below.
     */
    var adapter : CardListAdapter?= null

    /**
     * Read only once, in initViews, so it must be assigned before onViewCreated runs. A later
     * assignment does not reach the list unless adapter.items is set directly.
     */
    var movieSources: List<MovieSource> ?= null
    /**
     * Receives the forwarded events. While it is null, selections and clicks from the list are
     * dropped.
     */
    var listener: MovieSourceListener?= null

    companion object {
        // Hotfix redirect checked by the Robust patch dispatch in each method.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onMovieSourceSelected(position: Int, movieSource: MovieSource) {
        // When the proxy result reports isSupported, the body below is skipped. Each method in
        // this class opens with the same guard.
        if (PatchProxy.proxy(
                arrayOf(position, movieSource),
                this,
                changeQuickRedirect,
                false,
                90016
            ).isSupported
        ) {
            return
        }
        if(listener != null) {
            listener?.onMovieSourceSelected(position, movieSource)
        }
    }

    override fun onMovieSourceClicked(position: Int, movieSource: MovieSource) {
        if (PatchProxy.proxy(
                arrayOf(position, movieSource),
                this,
                changeQuickRedirect,
                false,
                90018
            ).isSupported
        ) {
            return
        }
        if(listener != null) {
            listener?.onMovieSourceClicked(position, movieSource)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Unlike the Unit methods, this one keeps the proxy result, so that a supported call can
        // return its result as the view.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            90020
        )
        if (result.isSupported) {
            return result.result as View
        }

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself. The container only supplies layout parameters.
        return inflater.inflate(com.ss.android.ugc.aweme.discover.R.layout.select_movie_source_fragment, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                90019
            ).isSupported
        ) {
            return
        }
        // Calls super first and then clears cachedViews, so the map is emptied each time the view
        // is torn down.
        super.onDestroyView()
        clearCachedViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                90017
            ).isSupported
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated and receives the inflated view, so findViewById in
        // initViews can locate movie_source_list.
        initViews(view)
    }

    private fun clearCachedViews() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                90014
            ).isSupported
        ) {
            return
        }
        cachedViews?.clear()
    }

    private fun initViews(view: View) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                90021
            ).isSupported
        ) {
            return
        }
        recyclerView = view.findViewById(R.id.movie_source_list)
        view.context.let {
            adapter = CardListAdapter(it, this)
        }
        recyclerView?.adapter = adapter

        // Vertical and not reversed, so the first source appears at the top.
        recyclerView?.layoutManager = LinearLayoutManager(
            context, LinearLayoutManager.VERTICAL, false
        )

        // Skipped when movieSources is null, which leaves the adapter with the items it was
        // created with.
        movieSources?.let {
            adapter?.items = it
        }
    }

    /**
     * Emptied by clearCachedViews through ?., so a null map is left untouched.
     */
    private var cachedViews: HashMap<Int, View?> ?= null
}
