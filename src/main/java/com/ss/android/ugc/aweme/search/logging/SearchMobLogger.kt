/*
 * Resolves search-logging field values for a feed item and attaches some of them to playback
 * events. Most resolvers first ask PatchProxy and return its result when the call is supported.
 * Otherwise they compute a string that is empty rather than null when data is missing. The
 * MobParamProvider resolvers share one SearchParamBuilder set by setMobParams, which also
 * registers four of them as per-id param getters for the video_play, play_time and
 * video_play_finish events. resetMobParams clears the builders and removes those getters by id,
 * and a resolver without a builder yields empty strings.
 */
package com.ss.android.ugc.aweme.search.logging

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.mixfeed.helper.MixFeedHelper
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.search.param.MobParamProviderStackImpl
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder
import com.ss.android.ugc.aweme.utils.EventLogUtils
import com.ss.android.ugc.aweme.utils.EventParamHelper

object SearchMobLogger {
    /**
     * Returns the object itself, giving Java callers a static accessor.
     */
    @JvmStatic
    val instance: SearchMobLogger
        get() = this

    /**
     * Passed to PatchProxy by the object's own methods; each anonymous resolver below that uses
     * PatchProxy holds its own field of the same name.
     */
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    /**
     * Returns the name of the current param from MobParamProviderStackImpl.currentProvider, or
     * empty when there is no provider or no current param; item, eventType and position are only
     * forwarded to PatchProxy.
     */
    @JvmField
    var requestIdResolver: SearchFieldResolver = object : SearchFieldResolver() {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun resolve(item: Aweme?, eventType: String, position: Int): String {
            val proxyResult = PatchProxy.proxy(
                arrayOf(item, eventType, position),
                this,
                patchRedirect,
                false,
                164512
            )
            // When the proxy handles the call, its result is cast to String and the normal lookup
            // is skipped.
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return MobParamProviderStackImpl.currentProvider?.getCurrentParam()?.name.orEmpty()
        }
    }
    /**
     * Same lookup as requestIdResolver but returns the param's value instead of its name, so the
     * two together read one name and value pair.
     */
    @JvmField
    var searchIdResolver: SearchFieldResolver = object : SearchFieldResolver() {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun resolve(item: Aweme?, eventType: String, position: Int): String {
            val proxyResult = PatchProxy.proxy(
                arrayOf(item, eventType, position),
                this,
                patchRedirect,
                false,
                164513
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return MobParamProviderStackImpl.currentProvider?.getCurrentParam()?.value.orEmpty()
        }
    }
    /**
     * Hands the item to MixFeedHelper.getAwemeId as given, null included.
     */
    @JvmField
    var awemeIdResolver: SearchFieldResolver = object : SearchFieldResolver() {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun resolve(item: Aweme?, eventType: String, position: Int): String {
            val proxyResult = PatchProxy.proxy(
                arrayOf(item, eventType, position),
                this,
                patchRedirect,
                false,
                164515
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return MixFeedHelper.getAwemeId(item)
        }
    }
    /**
     * Reads the author's relationLabel; a null item, author or label gives an empty string.
     */
    @JvmField
    var relationLabelResolver: SearchFieldResolver = object : SearchFieldResolver() {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun resolve(item: Aweme?, eventType: String, position: Int): String {
            val proxyResult = PatchProxy.proxy(
                arrayOf(item, eventType, position),
                this,
                patchRedirect,
                false,
                164514
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return item?.author?.relationLabel.orEmpty()
        }
    }

    /**
     * Nulls the builder on all eight providers, so the builder-backed resolvers return empty
     * strings (ecommerceAnchorResolver still returns video_anchor for search_ecommerce), and
     * removes the getters registered under this id. The builders are shared fields, so they are
     * cleared for every id, not only the given one.
     */
    fun resetMobParams(id: Int) {
        if (PatchProxy.proxy(arrayOf(id), this, patchRedirect, false, 164519).isSupported) {
            return
        }
        groupIdResolver.mobParams = null
        sourceResolver.mobParams = null
        pageTypeResolver.mobParams = null
        listResultTypeResolver.mobParams = null
        listItemIdResolver.mobParams = null
        thirdListItemIdResolver.mobParams = null
        ecommerceAnchorResolver.mobParams = null
        searchResultPageResolver.mobParams = null
        // Only the four keys that setMobParams registers are removed; the other four providers
        // have no registration to undo.
        EventLogUtils.removeParamGetter("list_result_type", id)
        EventLogUtils.removeParamGetter("list_item_id", id)
        EventLogUtils.removeParamGetter("search_third_item_id", id)
        EventLogUtils.removeParamGetter("search_result_page", id)
    }

    /**
     * Points all eight providers at the same builder, replacing any builder that an earlier call
     * with another id set, then registers four resolvers as getters for three playback events
     * under id. The casts require MobParamProvider to be an EventParamHelper.MobParamGetter.
     */
    fun setMobParams(id: Int, mobParam: SearchParamBuilder) {
        if (PatchProxy.proxy(arrayOf(id, mobParam), this, patchRedirect, false, 164548).isSupported) {
            return
        }
        groupIdResolver.mobParams = mobParam
        sourceResolver.mobParams = mobParam
        pageTypeResolver.mobParams = mobParam
        listResultTypeResolver.mobParams = mobParam
        listItemIdResolver.mobParams = mobParam
        thirdListItemIdResolver.mobParams = mobParam
        ecommerceAnchorResolver.mobParams = mobParam
        searchResultPageResolver.mobParams = mobParam
        // Each event gets the same four keys: list_result_type, list_item_id, search_third_item_id
        // and search_result_page.
        EventLogUtils.addParamGetter(
            "video_play",
            "list_result_type",
            listResultTypeResolver as EventParamHelper.MobParamGetter,
            id
        )
        EventLogUtils.addParamGetter(
            "video_play",
            "list_item_id",
            listItemIdResolver as EventParamHelper.MobParamGetter,
            id
        )
        EventLogUtils.addParamGetter("video_play", "search_third_item_id",
            thirdListItemIdResolver as EventParamHelper.MobParamGetter, id)
        EventLogUtils.addParamGetter(
            "video_play",
            "search_result_page",
            searchResultPageResolver as EventParamHelper.MobParamGetter,
            id
        )

        EventLogUtils.addParamGetter(
            "play_time",
            "list_result_type",
            listResultTypeResolver as EventParamHelper.MobParamGetter,
            id
        )
        EventLogUtils.addParamGetter(
            "play_time",
            "list_item_id",
            listItemIdResolver as EventParamHelper.MobParamGetter,
            id
        )
        EventLogUtils.addParamGetter(
            "play_time",
            "search_third_item_id",
            thirdListItemIdResolver as EventParamHelper.MobParamGetter,
            id
        )
        EventLogUtils.addParamGetter(
            "play_time",
            "search_result_page",
            searchResultPageResolver as EventParamHelper.MobParamGetter,
            id
        )

        // The last event group; every key added here must also be removed in resetMobParams, or
        // its getter stays registered for the id.
        EventLogUtils.addParamGetter(
            "video_play_finish",
            "list_result_type",
            listResultTypeResolver as EventParamHelper.MobParamGetter,
            id
        )
        EventLogUtils.addParamGetter(
            "video_play_finish",
            "list_item_id",
            listItemIdResolver as EventParamHelper.MobParamGetter,
            id
        )
        EventLogUtils.addParamGetter(
            "video_play_finish",
            "search_third_item_id",
            thirdListItemIdResolver as EventParamHelper.MobParamGetter,
            id
        )
        EventLogUtils.addParamGetter(
            "video_play_finish",
            "search_result_page",
            searchResultPageResolver as EventParamHelper.MobParamGetter,
            id
        )

    }

    /**
     * Backs search_result_page; the value depends on the item passed when the event is logged, not
     * on one fixed at setMobParams.
     */
    private var searchResultPageResolver: MobParamProvider = object : MobParamProvider() {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun resolve(aweme: Aweme?, eventType: String, position: Int): String {
            val proxyResult = PatchProxy.proxy(
                arrayOf(aweme, eventType, position),
                this,
                patchRedirect,
                false,
                164510
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            // Empty when no builder is set or the item is null; else what the tertiary provider
            // gives for the item.
            return mobParams?.let {
                aweme?.let(it.tertiaryProvider)
            }.orEmpty()
        }
    }

    /**
     * Backs search_third_item_id by reading the builder's secondaryProvider, with the same null
     * handling as searchResultPageResolver.
     */
    private var thirdListItemIdResolver: MobParamProvider = object : MobParamProvider() {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun resolve(aweme: Aweme?, eventType: String, position: Int): String {
            val proxyResult = PatchProxy.proxy(
                arrayOf(aweme, eventType, position),
                this,
                patchRedirect,
                false,
                164511
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            return mobParams?.let {
                aweme?.let(it.secondaryProvider)
            }.orEmpty()
        }
    }
    /**
     * Backs list_item_id for the item being logged.
     */
    private var listItemIdResolver: MobParamProvider = object : MobParamProvider() {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun resolve(aweme: Aweme?, eventType: String, position: Int): String {
            val proxyResult = PatchProxy.proxy(
                arrayOf(aweme, eventType, position),
                this,
                patchRedirect,
                false,
                164509
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            // Same rules, but it uses the text provider.
            return mobParams?.let {
                aweme?.let(it.awemeTextProvider)
            }.orEmpty()
        }
    }
    /**
     * Backs list_result_type: it ignores the item and event, returns the builder's listResultType
     * or empty, and has no PatchProxy hook.
     */
    private var listResultTypeResolver: MobParamProvider = object : MobParamProvider() {
        override fun resolve(item: Aweme?, eventType: String, position: Int): String {
            return mobParams?.listResultType.orEmpty()
        }
    }

    /**
     * Returns the builder's searchResultId or empty; it is not registered as a getter in
     * setMobParams, so it is only read through this field.
     */
    @JvmField
    var pageTypeResolver: MobParamProvider = object : MobParamProvider() {
        override fun resolve(item: Aweme?, eventType: String, position: Int): String {
            return mobParams?.let {
                it.searchResultId
            }.orEmpty()
        }
    }
    /**
     * Returns the builder's logPbStr, or empty when no builder is set.
     */
    @JvmField
    var sourceResolver: MobParamProvider = object : MobParamProvider() {
        override fun resolve(item: Aweme?, eventType: String, position: Int): String {
            return mobParams?.logPbStr.orEmpty()
        }
    }
    /**
     * Returns the builder's implId, or empty when no builder is set.
     */
    @JvmField
    var groupIdResolver: MobParamProvider = object : MobParamProvider() {
        override fun resolve(item: Aweme?, eventType: String, position: Int): String {
            return mobParams?.implId.orEmpty()
        }
    }
    @JvmField
    var ecommerceAnchorResolver: MobParamProvider = object : MobParamProvider() {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        override fun resolve(item: Aweme?, eventType: String, position: Int): String {
            val proxyResult = PatchProxy.proxy(
                arrayOf(item, eventType, position),
                this,
                patchRedirect,
                false,
                164508
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            // For eventType search_ecommerce it returns the fixed text video_anchor even with no
            // builder set; any other event gets the builder's extra, or empty.
            return when (eventType) {
                "search_ecommerce" -> "video_anchor"
                else -> mobParams?.let {
                    it.extra
                }.orEmpty()
            }
        }
    }
}
