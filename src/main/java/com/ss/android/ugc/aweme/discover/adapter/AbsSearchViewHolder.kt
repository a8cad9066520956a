package com.ss.android.ugc.aweme.discover.adapter

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

/** A card of the search results; release frees what it holds when the list lets it go. */
abstract class AbsSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /** The search that the card belongs to: keyword, search id and impression id for its events. */
    private var mobParams: SearchParamBuilder? = null

    /** The keys of the card's show event, sent by reportShow. */
    private var logMap: HashMap<String, String>? = null

    open fun release() {
    }

    fun getContext(): Context = itemView.context

    @get:JvmName("context")
    val context: Context
        get() = itemView.context

    /** The page that shows the card. */
    fun getActivity(): FragmentActivity {
        var context = itemView.context
        while (context !is FragmentActivity && context is ContextWrapper) {
            context = context.baseContext
        }
        return context as FragmentActivity
    }

    @get:JvmName("activity")
    val activity: FragmentActivity
        get() = getActivity()

    fun getMobParams(): SearchParamBuilder = mobParams ?: SearchParamBuilder.createDefault().also { mobParams = it }

    /** The card's search parameters, as its owner set them. */
    val builder: SearchParamBuilder
        get() = getMobParams()

    fun setMobParams(params: SearchParamBuilder) {
        mobParams = params
    }

    /** The search parameters that the card's view finds: its own, else its page's. */
    fun getSearchParam(): SearchParamBuilder = mobParams ?: ImpressionTracker.getSearchParam(itemView)

    /** The view that the card shows its content in. */
    open fun getItemView(): View = itemView

    open fun getContentView(): View? = itemView

    /** An aladdin card's token type as its events report it: the card's token, else "". */
    fun getTokenType(token: String?): String = token ?: ""

    /** The search's own keys that every click of the card reports. */
    open fun getClickEventParams(): HashMap<String, String>? = searchEventParams()

    open fun getShowEventParams(): HashMap<String, String>? = searchEventParams()

    /** The click and show params under the names that the live cards use. */
    fun getClickMobParams(): HashMap<String, String>? = getClickEventParams()

    fun getShowMobParams(): HashMap<String, String>? = getShowEventParams()

    fun sendClickEvent(params: Map<String, Any?>?) {
        EventLogger.onEvent("search_result_click", merged(params))
    }

    fun setLogMap(map: HashMap<String, String>?) {
        logMap = map
    }

    fun reportShow() = sendShowEvent(logMap)

    fun sendShowEvent(params: Map<String, Any?>?) {
        EventLogger.onEvent("search_result_show", merged(params))
    }

    /** The card's show event with its own keys over the search's. */
    fun sendEvent(params: Map<String, Any?>?) = sendShowEvent(params)

    fun logClickEvent(params: Map<String, Any?>?) = sendClickEvent(params)

    fun logShowEvent(params: Map<String, Any?>?) = sendShowEvent(params)

    private fun merged(params: Map<String, Any?>?): Map<String, String> {
        val all = LinkedHashMap<String, String>()
        if (params == null || params.keys.none { it == "search_id" }) {
            all.putAll(searchEventParams())
        }
        params?.forEach { (key, value) -> all[key] = value?.toString() ?: "" }
        return all
    }

    private fun searchEventParams(): HashMap<String, String> {
        val params = getSearchParam()
        return hashMapOf(
            "enter_from" to "general_search",
            "search_keyword" to params.searchKeyword,
            "search_id" to params.searchId,
            "impr_id" to params.implId
        )
    }
}
