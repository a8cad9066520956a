package com.ss.android.ugc.aweme.app.download.handler

import android.content.Context
import com.bytedance.g.download.AdDownloadHelper
import org.json.JSONObject

/**
 * The app downloads of one page (through AdDownloadHelper). Each download's last status is kept
 * by its URL; a status event of a download that the page subscribed to (or started) goes on to
 * the page through onEvent.
 */
class DownloadHandler(private val context: Context, private val onEvent: (String, JSONObject) -> Unit) {
    private val subscribed = mutableSetOf<String>()
    private val statuses = LinkedHashMap<String, JSONObject>()
    private val helper = AdDownloadHelper(context) { name, data ->
        val url = data.optJSONObject("appad")?.optString("download_url").orEmpty()
        statuses[url] = data
        if (url in subscribed) onEvent(name, data)
    }

    fun subscribe(attribute: JSONObject) {
        subscribed.add(attribute.optString("download_url"))
    }

    fun unsubscribe(attribute: JSONObject) {
        subscribed.remove(attribute.optString("download_url"))
    }

    fun download(attribute: JSONObject) {
        subscribe(attribute)
        helper.startDownload(context, attribute)
    }

    fun cancel(attribute: JSONObject) = helper.cancelDownload(context, attribute)

    /** Books a download of an app that is not out yet ({order_id}); false when it can't be booked. */
    fun order(attribute: JSONObject): Boolean = helper.addOrder2(context, attribute)

    /** The last status events of the downloads whose status is [status]. */
    fun tasks(status: String): List<JSONObject> = statuses.values.filter { it.optString("status") == status }

    fun bindAll() = helper.bindAll(context)

    fun unbindAll() = helper.unbindAll()

    fun release() = helper.release()
}
