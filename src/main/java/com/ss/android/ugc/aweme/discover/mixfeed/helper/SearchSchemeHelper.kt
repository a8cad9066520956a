/*
 * Builds the deep-link strings and the JSON payload used to open the search transfer page and the
 * rank pages. The main path is buildSearchEnterSchema. It takes the transfer schema from settings,
 * or the built-in fallback, and passes it through buildSchemeUrl to add device, preload and
 * experiment flags. It then appends entry-state fields from SearchEnterViewModel, followed by
 * key/value pairs that the two private collectors pull from settings and AB test data.
 * buildSearchParams reads the same entry state but returns it as nested JSON. The object holds
 * only constants, so every call reads current settings and view-model values.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.helper

import androidx.fragment.app.FragmentActivity
import com.bytedance.ies.abmock.ABTestManager
import com.bytedance.common.utility.StringUtils
import com.ss.android.ugc.aweme.adaptation.DisplayAdapterUtils
import com.ss.android.ugc.aweme.discover.abtest.RNViewDestroyExperiment
import com.ss.android.ugc.aweme.discover.abtest.RNViewPrerenderExperiment
import com.ss.android.ugc.aweme.discover.mob.SugMobUtils
import com.ss.android.ugc.aweme.discover.model.SearchIntermediateViewModel
import com.ss.android.ugc.aweme.discover.presenter.GsPreloadManager
import com.ss.android.ugc.aweme.discover.settings.SearchTransferSetting
import com.ss.android.ugc.aweme.discover.viewmodel.SearchEnterViewModel
import com.ss.android.ugc.aweme.global.config.settings.SettingsReader
import com.ss.android.ugc.aweme.music.storage.SchemeBuilder
import com.ss.android.ugc.aweme.search.FeedAdDownloadHelper
import com.ss.android.ugc.aweme.setting.SettingManager
import org.json.JSONObject

object SearchSchemeHelper {
    /**
     * Fixed rank-page schemas; the three constants differ only in the type value carried in the
     * outer query, the encoded url and the encoded rn_schema.
     */
    const val rankTvSeriesSchema = "aweme://webview/?url=https%3A%2F%2Fh5.example%2Ffalcon%2Fdouyin%2Frank%3Fhide_nav_bar%3D1%26should_full_screen%3D1%26type%3DtvSeries&hide_nav_bar=1&should_full_screen=1&type=tvSeries&rn_schema=aweme%3A%2F%2Freactnative%2F%3Fchannel%3Dfe_lynx_main_rank%26bundle%3Dindex.js%26module_name%3Dpage_rank%26hide_nav_bar%3D1%26loading_bgcolor%3D161823%26type%3DtvSeries"
    const val rankMovieSchema = "aweme://webview/?url=https%3A%2F%2Fh5.example%2Ffalcon%2Fdouyin%2Frank%3Fhide_nav_bar%3D1%26should_full_screen%3D1%26type%3Dmovie&hide_nav_bar=1&should_full_screen=1&type=movie&rn_schema=aweme%3A%2F%2Freactnative%2F%3Fchannel%3Dfe_lynx_main_rank%26bundle%3Dindex.js%26module_name%3Dpage_rank%26hide_nav_bar%3D1%26loading_bgcolor%3D161823%26type%3Dmovie"
    const val rankTvShowSchema = "aweme://webview/?url=https%3A%2F%2Fh5.example%2Ffalcon%2Fdouyin%2Frank%3Fhide_nav_bar%3D1%26should_full_screen%3D1%26type%3DtvShow&hide_nav_bar=1&should_full_screen=1&type=tvShow&rn_schema=aweme%3A%2F%2Freactnative%2F%3Fchannel%3Dfe_lynx_main_rank%26bundle%3Dindex.js%26module_name%3Dpage_rank%26hide_nav_bar%3D1%26loading_bgcolor%3D161823%26type%3DtvShow"

    @JvmStatic
    fun getSearchTransferSchema(): String {
        // Any exception while reading the settings chain yields an empty string, which sends the
        // call into the fallback below instead of propagating.
        var schema: String = try {
            var transferConfig = SettingsReader.get().feConfigCollection.searchTransfer
            transferConfig.schema
        } catch (e: Exception) {
            ""
        }
        // Fall back to the built-in transfer page when settings give no schema
        if (StringUtils.isEmpty(schema)) {
            schema = "aweme://webview/?url=https%3A%2F%2Fh5.example%2Ffalcon%2Fdouyin%2Fsearch_transfer%3Fhide_nav_bar%3D1&hide_nav_bar=1&rn_schema=aweme%3A%2F%2Freactnative%2F%3Fchannel%3Dfe_lynx_main_search_transfer%26bundle%3Dindex.js%26module_name%3Dpage_search_transfer%26bg_theme%3D%2523161823%26loading_bgcolor%3D%2523161823%26hide_nav_bar%3D1"
        }
        return schema
    }

    @JvmStatic
    fun getRankTitle(type: Int): String{
        // Maps rank type codes to display titles: 3, 4 and 1 each have a title, and any other
        // code, such as 0 or 2, returns an empty string.
        return if (type == 3) {
            "电影榜"
        } else if (type == 4) {
            "综艺榜"
        } else if (type == 1) {
            "剧集榜"
        } else {
            ""
        }
    }

    @JvmStatic
    fun buildSearchEnterSchema(activity: FragmentActivity?): String {
        val searchEnterModel = SearchEnterViewModel.getSearchEnterModel(activity)
        val enterFrom = searchEnterModel?.enterSearchFrom
        // Only an entry source of exactly homepage_hot maps to magnify; any other value, including
        // a null model, gives result.
        val pageName = if (enterFrom == "homepage_hot") "magnify" else "result"
        var mUrl: String = getSearchTransferSchema()
        // The flags from buildSchemeUrl are appended first, so the entry, settings and AB test
        // params below follow them in the final query.
        var transferUrl = buildSchemeUrl(mUrl)
        var schemeBuilder = SchemeBuilder.newBuilder(transferUrl)
        schemeBuilder.appendParam("enter_from", pageName)
        // The model is fetched again here for the gid; a null model or null gid becomes an empty
        // value, like the other entry fields.
        schemeBuilder.appendParam("gid", SearchEnterViewModel.getSearchEnterModel(activity)?.consumeGid() ?: "")
        schemeBuilder.appendParam("is_cached_view", "0")
        schemeBuilder.appendParam("ph_word", searchEnterModel?.searchHint ?: "")
        schemeBuilder.appendParam("ph_word_id", searchEnterModel?.searchHintWordId ?: "")
        schemeBuilder.appendParam("enterFrom", searchEnterModel?.enterSearchFrom ?: "")
        schemeBuilder.appendParam("authorId", searchEnterModel?.authorId ?: "")
        // Settings-derived pairs are appended before AB test pairs, and either map is empty when
        // no keys are configured or reading fails.
        val settingsParams = collectSettingsValues()
        val abTestParams = collectAbTestValues()
        for ((key, value) in settingsParams.entries) {
            schemeBuilder.appendParam(key, value)
        }
        for ((key, value) in abTestParams.entries) {
            schemeBuilder.appendParam(key, value)
        }
        return schemeBuilder.build().toString()
    }

    @JvmStatic
    fun buildSchemeUrl(url: String, params: Map<String, String>? = null): String {
        val schemeBuilder = SchemeBuilder.newBuilder(url)
        // Each flag is sent as the string 1 or 0, derived from the current preload, display and
        // experiment state at call time.
        var gsPreload = if (GsPreloadManager.isPreloadEnabled()) "1" else "0"
        schemeBuilder.appendParam("gs_preload", gsPreload)
        val isFullScreen =  if (DisplayAdapterUtils.getInstance().fullScreen) "1" else "0"
        schemeBuilder.appendParam("is_full_screen", isFullScreen)
        // The experiment read defaults to 0, so only a returned value of exactly 1 sets the flag;
        // the same rule applies to is_not_destroy below.
        val isPrerender = if(ABTestManager.getInstance().getIntValue(RNViewPrerenderExperiment::class.java, true, "search_transfer_is_prerender", 31744, 0) == 1) "1" else "0"
        schemeBuilder.appendParam("is_prerender", isPrerender)
        val isNotDestroy = if(ABTestManager.getInstance().getIntValue(RNViewDestroyExperiment::class.java, true, "search_transfer_is_not_destroy", 31744, 0) == 1) "1" else "0"
        schemeBuilder.appendParam("is_not_destroy", isNotDestroy)
        // Sent as a constant 1 on every call.
        schemeBuilder.appendParam("live_board", "1")
        // Caller params go last, and a null map adds nothing; with default arguments the result is
        // the input url plus the six fixed flags.
        params?.let {
            for ((key, value) in it.entries) {
                schemeBuilder.appendParam(key, value)
            }
        }
        return schemeBuilder.build().toString()
    }

    @JvmStatic
    fun buildSearchParams(
        activity: FragmentActivity?,
        model: SearchIntermediateViewModel?
    ): JSONObject {
        val searchEnterModel = SearchEnterViewModel.getSearchEnterModel(activity)
        val enterFromStr = searchEnterModel?.enterSearchFrom
        val pageName = if (enterFromStr == "homepage_hot") "magnify" else "result"
        // Here gid stays nullable, and org.json's put with a null value leaves the key out rather
        // than writing an empty string.
        val gid = searchEnterModel?.consumeGid()
        // The tab index defaults to 0 when the model or its index value is null, and the same
        // index is used to derive pd.
        val tabPosition: Int = model?.searchTabIndex?.value ?: 0
        var searchKeywordParams = JSONObject()
        searchKeywordParams.put("enter_from", pageName)
        searchKeywordParams.put("placeholder_keyword", "")
        searchKeywordParams.put("gid", gid)
        searchKeywordParams.put("index", tabPosition)
        searchKeywordParams.put("pd", SugMobUtils.getPd(tabPosition))
        var transferJson = JSONObject()
        // The payload is wrapped one level deep, e.g.
        // {"data":{"enter_from":"result","placeholder_keyword":"","index":0,...}}.
        transferJson.put("data",searchKeywordParams)
        return transferJson
    }

    // Picks the configured AB test keys out of the AB test settings
    @JvmStatic
    private fun collectAbTestValues(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        val gson = FeedAdDownloadHelper.SearchThemeHelper.getAbTestFromSettings()
        try {
            val params = SearchTransferSetting.getConfig()?.abTestKeys
            params?.forEach {
                // Keys with no value are skipped; any other value is stored as its string form.
                val value = gson.opt(it)
                if (value != null) {
                    result[it] = value.toString()
                }
            }
        } catch (t: Throwable) {
        }
        return result
    }

    // Picks the configured keys out of the raw settings JSON
    @JvmStatic
    private fun collectSettingsValues(): Map<String, String> {
        val result = mutableMapOf<String, String>()
        try {
            val params = SearchTransferSetting.getConfig()?.settingsKeys
            // Parsing the whole settings string inside the try means malformed JSON leaves the map
            // empty, while a failure partway through the loop keeps the pairs already added.
            val settingsObject = JSONObject(SettingManager.inst().settingsString)
            params?.forEach {
                // optString returns an empty string for a missing key, so absent keys are still
                // added with an empty value.
                val value = settingsObject.optString(it)
                if (value != null) {
                    result[it] = value
                }
            }
        } catch (e: Exception) {
        }
        return result
    }
}
