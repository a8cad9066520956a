/*
 * Gives page monitors a shared base: it keeps the session id set on load, forwards view attach and
 * detach to overridable hooks, and sends events through the context's Reporter with the page's
 * identity merged into each event's category.
 */
package com.bytedance.ies.bullet.core.monitor

import android.net.Uri
import android.view.View
import com.bytedance.ies.bullet.core.context.ContextContainer
import org.json.JSONObject

/**
 * Reports a page's events through the Reporter registered in its context, each with the page's
 * identifier and the monitor type.
 */
abstract class BaseMonitor(
    val uri: Uri,
    protected val providerFactory: ContextContainer,
    val bid: String,
    val pid: String
) : Monitor {
    abstract val type: Int
    private var sessionId: String? = null

    override fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    /**
     * Builds a new identifier on each call, so it carries the session id set last; that id is null
     * until setSessionId or onLoadUrl runs.
     */
    fun getIdentifier(): Any = MonitorIdentifier(bid, pid, sessionId, uri)

    open fun onLoadUrl(id: String) {
        setSessionId(id)
    }

    open fun onViewAttach(view: View?) {}

    open fun onViewDetach(view: View?) {}

    override fun onViewAttached(view: View) = onViewAttach(view)

    override fun onViewDetached(view: View) = onViewDetach(view)

    override fun finish() {}

    fun runReport(report: () -> Unit) {
        report()
    }

    open fun reportEvent(
        eventName: String,
        identifier: MonitorIdentifier,
        category: JSONObject? = null,
        metric: JSONObject? = null,
        extra: JSONObject? = null
    ) {
        val reporter = providerFactory.getInstance(Reporter::class.java) ?: return
        // Copies category through its JSON text, so the caller's object stays unchanged; the
        // identity keys overwrite any keys of the same name.
        val fullCategory = JSONObject(category?.toString() ?: "{}").apply {
            put("bid", identifier.bid)
            put("pid", identifier.pid)
            put("url", identifier.uri.toString())
            put("monitor_type", type)
            identifier.sessionId?.let { put("session_id", it) }
        }
        reporter.report(eventName, fullCategory, metric, extra)
    }
}
