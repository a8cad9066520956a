/*
 * The picker takes its anchor type from the route or the intent and wires that type's cell
 * registrar and module binders into one MultiTypeAdapter. It then asks AnchorListPresenter for the
 * first page. The presenter answers through the AnchorListView methods: results flatten modules
 * and their cells into the adapter, and every state sets the one status line. Pages stacked over
 * the list share the registrar and the type chosen here.
 */
package com.ss.android.ugc.aweme.anchor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.anchor.adapter.CellRegistrar
import com.ss.android.ugc.aweme.anchor.adapter.EmptyCellRegistrar
import com.ss.android.ugc.aweme.anchor.adapter.GameCellRegistrar
import com.ss.android.ugc.aweme.anchor.adapter.MiniappCellRegistrar
import com.ss.android.ugc.aweme.anchor.adapter.ModuleTypeLinker
import com.ss.android.ugc.aweme.anchor.adapter.MovieCellRegistrar
import com.ss.android.ugc.aweme.anchor.api.model.AnchorCell
import com.ss.android.ugc.aweme.anchor.api.model.AnchorModule
import com.ss.android.ugc.aweme.anchor.binder.base.module.CollectionItemViewBinder
import com.ss.android.ugc.aweme.anchor.binder.base.module.EmptyModuleItemViewBinder
import com.ss.android.ugc.aweme.anchor.binder.base.module.EmptyRecommendItemViewBinder
import com.ss.android.ugc.aweme.anchor.binder.base.module.RecentlyItemViewBinder
import com.ss.android.ugc.aweme.anchor.binder.base.module.RecommendItemViewBinder
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import com.ss.android.ugc.aweme.miniapp.anchor.adapter.ItemSelectListener
import com.ss.android.ugc.aweme.miniapp.anchor.fragment.SearchElementsFragment
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The anchor picker (route aweme://anchor?anchor_type=N): the type's modules from the server, a
 * recently added row (its first 3 cells, "more" for the rest), an icon collection and the
 * recommended cells, each module shown by the binder that ModuleTypeLinker picks. Mini-app
 * types can also search mini apps; the one picked is the page's result (anchor_id, anchor_title).
 */
class AnchorActivity : FragmentActivity(), AnchorActionCallback, AnchorListView {
    val adapter = MultiTypeAdapter()
    private val presenter = AnchorListPresenter()
    private lateinit var registrar: CellRegistrar
    private lateinit var statusView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.anchor_activity)
        // The route's query parameter wins over the intent extra: a missing or non-numeric query
        // falls back to the extra, then to NO_TYPE's number; for example, anchor_type=abc reads
        // the extra instead.
        val typeNumber = intent.data?.getQueryParameter("anchor_type")?.toIntOrNull()
            ?: intent.getIntExtra("anchor_type", AnchorType.NO_TYPE.TYPE)
        // A number that matches no AnchorType also ends as NO_TYPE, which gets EmptyCellRegistrar
        // below.
        val type = AnchorType.values().firstOrNull { it.TYPE == typeNumber } ?: AnchorType.NO_TYPE
        // Kept at class level on AnchorBaseFragment, so fragments opened later from this page read
        // the same type; it is set before any fragment is added.
        AnchorBaseFragment.anchorType = type
        registrar = when (type) {
            AnchorType.GAME -> GameCellRegistrar(this)
            AnchorType.MICRO_APP, AnchorType.MICRO_GAME -> MiniappCellRegistrar(this)
            AnchorType.MEDIUM -> MovieCellRegistrar(this)
            else -> EmptyCellRegistrar(this)
        }
        // ModuleTypeLinker picks one of these binders for each AnchorModule; the registrar then
        // adds the type's cell binders, so modules and cells can share one list.
        adapter.register(AnchorModule::class.java, ModuleTypeLinker, EmptyModuleItemViewBinder(this),
            EmptyRecommendItemViewBinder(this), RecentlyItemViewBinder(this), CollectionItemViewBinder(this),
            RecommendItemViewBinder(this))
        registrar.register(adapter, this, "anchor")
        val list = findViewById<RecyclerView>(R.id.anchor_module_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        statusView = findViewById(R.id.anchor_status)
        // Only these two types get the search button made visible and clickable.
        if (type == AnchorType.MICRO_APP || type == AnchorType.MICRO_GAME) {
            findViewById<View>(R.id.anchor_search).apply {
                visibility = View.VISIBLE
                setOnClickListener { openSearch() }
            }
        }
        // The model is bound before the view and the request; query type 1 is a refresh, which
        // AnchorListModel handles by replacing the modules it holds.
        presenter.bindModel(AnchorListModel(type.TYPE))
        presenter.bindView(this)
        presenter.sendRequest(1)
    }

    override fun onDestroy() {
        // Unbinding keeps the presenter from calling back into a destroyed page.
        presenter.unBindView()
        super.onDestroy()
    }

    /**
     * The fragment is laid over the list and put on the back stack, so back returns to the list.
     * Cells and registrar are set before the commit because the fragment reads them when its view
     * is created.
     */
    override fun goRecommended(cells: List<AnchorCell>?) {
        val fragment = AnchorRecentlyAddFragment()
        fragment.cells = cells.orEmpty()
        fragment.cellRegistrar = registrar
        supportFragmentManager.beginTransaction().add(R.id.anchor_fragment_container, fragment)
            .addToBackStack(null).commit()
    }

    /** Searches the mini apps; the one picked is handed back to the caller as this page's result. */
    private fun openSearch() {
        val fragment = SearchElementsFragment()
        // Picking an app ends the whole picker with RESULT_OK, carrying the app's id and name as
        // extras.
        fragment.selectListener = ItemSelectListener { app ->
            setResult(Activity.RESULT_OK, Intent().putExtra("anchor_id", app.appId).putExtra("anchor_title", app.name))
            finish()
        }
        supportFragmentManager.beginTransaction().add(R.id.anchor_fragment_container, fragment)
            .addToBackStack(null).commit()
    }

    /**
     * After a server-side clear, the first page is loaded again so the recently added row matches
     * the server.
     */
    override fun onRecentlyAddCleared() {
        presenter.sendRequest(1)
    }

    /** Each module, then the cells shown under it: the first 3 recently added, all recommended. */
    private fun show(modules: List<AnchorModule>?) {
        val items = ArrayList<Any>()
        for (module in modules.orEmpty()) {
            items.add(module)
            val cells = module.cells.orEmpty()
            // Type 1 (recently added) shows only its first 3 cells; type 3 shows all; any other
            // type adds just the module row. For example, a type-1 module with 5 cells adds 4
            // items: the module and 3 cells.
            when (module.moduleType) {
                1 -> items.addAll(cells.take(3))
                3 -> items.addAll(cells)
            }
        }
        // The adapter's list is replaced wholesale and fully redrawn each time.
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    private fun status(textId: Int?) {
        // A null id hides the status line; any string id shows it with that text.
        statusView.visibility = if (textId == null) View.GONE else View.VISIBLE
        if (textId != null) statusView.setText(textId)
    }

    override fun showLoading() = status(R.string.anchor_loading)
    override fun showLoadLatestLoading() = status(R.string.anchor_loading)
    override fun showLoadMoreLoading() = status(R.string.anchor_loading)
    /**
     * Each result redraws the list and then hides the status line.
     */
    override fun onRefreshResult(items: List<AnchorModule>?, hasMore: Boolean) = show(items).also { status(null) }
    override fun onLoadLatestResult(items: List<AnchorModule>?, hasMore: Boolean) = show(items).also { status(null) }
    override fun onLoadMoreResult(items: List<AnchorModule>?, hasMore: Boolean) = show(items).also { status(null) }
    /**
     * An empty load clears the list and shows the empty text.
     */
    override fun showLoadEmpty() = show(emptyList()).also { status(R.string.anchor_empty) }
    /**
     * Errors only change the status line, so the list keeps whatever it showed before.
     */
    override fun showRefreshError(e: Exception) = status(R.string.anchor_load_failed)
    override fun showLoadLatestError(e: Exception) = status(R.string.anchor_load_failed)
    override fun showLoadMoreError(e: Exception) = status(R.string.anchor_load_failed)
    override fun showEmptyView() = status(R.string.anchor_empty)
    override fun hideEmptyView() = status(null)
}
