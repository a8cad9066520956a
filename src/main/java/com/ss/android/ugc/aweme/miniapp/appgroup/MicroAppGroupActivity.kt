/*
 * Shows a four-column grid fed by two loads that finish independently, and both start in onCreate.
 * One is the presenter's collected-app model, whose onSuccess and onFailed this activity receives.
 * The other is a background recommend fetch, whose result GroupListLoadCallback handles on the UI
 * thread. onSuccess replaces only the collected head of the adapter's list and keeps every row
 * from the first microAppViewType row on, so recommend rows already present survive a reload of
 * the collected apps.
 */
package com.ss.android.ugc.aweme.miniapp.appgroup

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.bytedance.ies.dmt.ui.widget.DmtStatusView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.BasePresenter
import com.ss.android.ugc.aweme.common.model.BaseListModel

/**
 * "My mini apps" (route aweme://micro_app_group): the collected mini apps in a grid, then the hot
 * recommended ones. A failed load shows the status view's retry; the close button leaves.
 */
class MicroAppGroupActivity : Activity(), BaseListModel.NotifyListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    val presenter = BasePresenter<CollectedMicroAppModel, MicroAppGroupActivity>()
    lateinit var adapter: CollectionMicroAppAdapter
        private set
    private lateinit var statusView: DmtStatusView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_micro_app_group)
        statusView = findViewById(R.id.status_view)
        adapter = CollectionMicroAppAdapter(this)
        val layoutManager = GridLayoutManager(this, 4)
        layoutManager.spanSizeLookup = MicroAppSpanSizeLookup(layoutManager, this)
        findViewById<RecyclerView>(R.id.micro_app_list).apply {
            this.layoutManager = layoutManager
            adapter = this@MicroAppGroupActivity.adapter
        }
        findViewById<View>(R.id.micro_app_close).setOnClickListener(FinishClickListener(this))
        statusView.findViewWithTag<View>("error").setOnClickListener(RetryClickListener(this))
        val model = CollectedMicroAppModel()
        // The listener is attached before the request is sent, so the first answer can't arrive
        // unheard.
        model.addNotifyListener(this)
        presenter.bindModel(model)
        presenter.bindView(this)
        statusView.d(false)
        presenter.sendRequest(1)
        // The recommend load starts alongside the collected request, and false means loadData does
        // not ask for the collected list a second time.
        loadData(false)
    }

    /** Loads the recommend block; with shouldRequest the collected list is asked for again too. */
    @Suppress("UNCHECKED_CAST")
    fun loadData(shouldRequest: Boolean) {
        (Task.callInBackground(HotRecommendFetcher()) as Task<MicroAppListResponse>)
            .continueWith(GroupListLoadCallback(this, shouldRequest), Task.UI_THREAD_EXECUTOR)
    }

    /** The collected part is the head of the list, up to the recommend title. */
    override fun onSuccess() {
        statusView.reset()
        val apps = presenter.mModel?.items.orEmpty()
        // With no collected apps, the head becomes a single prompt row with the no-collected text
        // instead of being empty.
        val head = if (apps.isEmpty()) {
            arrayListOf(GroupListItem(GroupListItem.emptyViewType, title = getString(R.string.micro_app_no_collected)))
        } else {
            GroupListItem.toGroupItems(apps)
        }
        // Example: rows [app, app, recommend title, rec, rec] give index 2, and the tail is the
        // last three rows. With no recommend title yet, the tail is empty and the list becomes
        // just the head.
        val recommendIndex = adapter.groupMicroApps.indexOfFirst { it.viewType == GroupListItem.microAppViewType }
        // toList copies the tail, because a subList view would be emptied by the clear below.
        val tail = if (recommendIndex < 0) emptyList() else adapter.groupMicroApps.subList(recommendIndex, adapter.groupMicroApps.size).toList()
        adapter.groupMicroApps.clear()
        adapter.groupMicroApps.addAll(head)
        adapter.groupMicroApps.addAll(tail)
        // A full notify is needed because the head's length can change, which shifts every row
        // after it.
        adapter.notifyDataSetChanged()
    }

    override fun onFailed(e: Exception) {
        // Only the collected load reports here. It switches the status view to its error state,
        // whose retry view was wired in onCreate.
        statusView.showError()
    }
}
