/*
 * The activity hands in the cells and the registrar, and the registrar fills a fresh adapter with
 * the same kind of cell binders as the picker's list. The hosting activity serves as the callback.
 * Each button gets its own listener class holding this fragment, and the page always starts
 * outside edit mode.
 */
package com.ss.android.ugc.aweme.anchor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.anchor.adapter.CellRegistrar
import com.ss.android.ugc.aweme.anchor.api.model.AnchorCell
import me.drakeet.multitype.MultiTypeAdapter

/**
 * All the recently added anchors (the recently added row's "more"). In edit mode the list can be
 * cleared, after a confirmation; back and close leave the page.
 */
class AnchorRecentlyAddFragment : AnchorBaseFragment() {
    /** Set by the activity before the fragment is shown. */
    var cells: List<AnchorCell> = emptyList()
    var cellRegistrar: CellRegistrar? = null

    var adapter: MultiTypeAdapter? = null
        private set

    var isEditMode = false
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.anchor_fragment_recently_add, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host activity is the callback only when it implements AnchorActionCallback.
        // Otherwise null reaches both the registrar and the clear button's listener.
        val callback = activity as? AnchorActionCallback
        val cellAdapter = MultiTypeAdapter()
        cellRegistrar?.register(cellAdapter, callback, "recently_add")
        // The adapter gets a copy of cells, so later changes to its list leave the field as it
        // was.
        cellAdapter.items = ArrayList<Any>(cells)
        adapter = cellAdapter
        val list = view.findViewById<RecyclerView>(R.id.anchor_recently_list)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = cellAdapter
        view.findViewById<View>(R.id.anchor_back).setOnClickListener(BackButtonClickListener(this))
        view.findViewById<View>(R.id.anchor_close).setOnClickListener(CloseClickListener(this))
        view.findViewById<View>(R.id.anchor_edit).setOnClickListener(ToggleClickListener(this))
        view.findViewById<View>(R.id.anchor_done).setOnClickListener(DismissClickListener(this))
        view.findViewById<View>(R.id.anchor_clear).setOnClickListener(DeleteDialogClickListener(this, callback))
        // This runs after every listener is set, so the page opens with only "edit" showing.
        setEditMode(false)
    }

    /** Edit mode shows "done" and "clear" in place of "edit". */
    fun setEditMode(editMode: Boolean) {
        isEditMode = editMode
        // findCachedView may give null, and then that button's visibility is left unchanged.
        findCachedView(R.id.anchor_edit)?.visibility = if (editMode) View.GONE else View.VISIBLE
        findCachedView(R.id.anchor_done)?.visibility = if (editMode) View.VISIBLE else View.GONE
        findCachedView(R.id.anchor_clear)?.visibility = if (editMode) View.VISIBLE else View.GONE
    }
}
