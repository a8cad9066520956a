/*
 * Builds one unified record of an egg from a Builder whose data is like, comment or link
 * (AdLinkInfo) data. The private constructor is reached only through Builder.build(). Its init
 * block makes an inner EggParamParser, which checks the runtime type of builder.data and writes
 * materialUrl, fileType and logParam into the EggInfo being built. For comment data it also writes
 * regex, eggId, webUrl and openUrl. Afterwards the plain settings and ids are copied from the
 * builder. Several methods and setters first ask PatchProxy whether a hot patch takes the call
 * and, if so, skip their own body.
 */
package com.ss.android.ugc.aweme.commercialize.egg.log

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.model.AdLinkInfo
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import com.ss.android.ugc.aweme.feed.model.ItemCommentEggData
import com.ss.android.ugc.aweme.feed.model.ItemLikeEggData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [EggInfo] 统一彩蛋的执行信息
 */
class EggInfo private constructor(private val builder: Builder<*>) {

    /**
     * These three are copied from the builder at the end of init, so an untouched Builder yields
     * true, 1 and true.
     */
    val showTips: Boolean
    val repeatCount: Int
    val allowReplay: Boolean

    var enterFrom: String
    // file url
    var materialUrl: String? = null
    // file type
    var fileType: String? = null

    /**
     * Set only from comment egg data; stays null for like and link eggs.
     */
    var regex: String? = null
    var eggId = ""
        get() = field
        set(value) {
            // When a patch claims the call, the new value is dropped and the old one kept; the
            // parser's writes also pass through this setter.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 72499).isSupported) {
                return
            }
            field = value
        }
    /**
     * Like eggId, this is filled only from comment egg data, with null stored as an empty string.
     */
    var webUrl = ""
        get() = field
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 72497).isSupported) {
                return
            }
            field = value
        }
    var openUrl = ""
        get() = field
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 72496).isSupported) {
                return
            }
            field = value
        }

    val groupId: String

    /**
     * Used as the log group id for comment eggs, while like eggs log groupId.
     */
    val commentGroupId: String

    /**
     * The private setter stops outside code from swapping the instance, but the AtomicBoolean
     * stays mutable, so compareAndSet(false, true) lets exactly one of several concurrent callers
     * succeed.
     */
    var hasShown = AtomicBoolean(false)
        private set

    var listener: EggAnimationData? = null

    /**
     * Stays null when data is null or of another type, when the link check fails, or when a patch
     * skips parsing.
     */
    var logParam: CommerceEggLogParam? = null

    /**
     * Parsing must read the builder directly, because the fields copied below are not yet assigned
     * while it runs.
     */
    init {
        val parser = EggParamParser()

        // If a patch takes this call, no parse method runs, but the builder copies below still
        // happen.
        if (!PatchProxy.proxy(arrayOf<Any>(builder), parser, changeQuickRedirect, false, 72494).isSupported) {
            // A null value or any other type matches no branch, so nothing is parsed.
            when (val data = builder.data) {
                is ItemLikeEggData -> parser.parseFromLikeEggData(builder, data)
                is ItemCommentEggData -> parser.parseFromCommentEggData(builder, data)
                is AdLinkInfo -> parser.parseFromEasterEggInfo(data)
            }
        }

        showTips = builder.showTips
        repeatCount = builder.repeatCount
        allowReplay = builder.allowReplay
        groupId = builder.groupId
        commentGroupId = builder.commentGroupId
        enterFrom = builder.enterFrom
    }

    class Builder<T> {
        @JvmField
        var data: T? = null

        @JvmField
        var showTips: Boolean = true

        @JvmField
        var repeatCount: Int = 1

        @JvmField
        var allowReplay: Boolean = true

        @JvmField
        var groupId: String = ""

        @JvmField
        var commentGroupId: String = ""

        @JvmField
        var enterFrom: String = ""

        /**
         * Source of creativeId and logExtra for like and comment logs; when it is null, both are
         * logged as null.
         */
        @JvmField
        var rawAd: AwemeRawAd? = null

        fun setRawAd(rawAd: AwemeRawAd?): Builder<T> {
            this.rawAd = rawAd
            return this
        }

        fun setData(data: T): Builder<T> {
            this.data = data
            return this
        }

        fun setShowTips(showTips: Boolean): Builder<T> {
            this.showTips = showTips
            return this
        }

        fun setGroupId(groupId: String?): Builder<T> {
            this.groupId = groupId ?: ""
            return this
        }

        fun setCommentGroupId(commentGroupId: String?): Builder<T> {
            this.commentGroupId = commentGroupId ?: ""
            return this
        }

        /**
         * When patched, the returned builder comes from the patch and this enterFrom stays
         * unchanged.
         */
        fun setEnterFrom(enterFrom: String): Builder<T> {
            val result = PatchProxy.proxy(arrayOf<Any>(enterFrom), this, changeQuickRedirect, false, 72490)
            if (result.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return result.result as Builder<T>
            }
            this.enterFrom = enterFrom
            return this
        }

        /**
         * A patch may supply the instance instead of running the constructor and its parsing.
         */
        fun build(): EggInfo {
            val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 72488)
            return if (result.isSupported) {
                result.result as EggInfo
            } else EggInfo(this)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Inner, so its assignments write into the enclosing EggInfo under construction.
     */
    inner class EggParamParser {
        fun parseFromCommentEggData(builder: Builder<*>, data: ItemCommentEggData) {
            if (PatchProxy.proxy(arrayOf<Any>(builder, data), this, changeQuickRedirect, false, 72492).isSupported) {
                return
            }
            materialUrl = data.materialUrl
            fileType = data.fileType
            regex = data.regex
            eggId = data.eggId ?: ""
            webUrl = data.webUrl ?: ""
            openUrl = data.openUrl ?: ""
            logParam = CommerceEggLogParam(
                    eggType = "comment",
                    creativeId = builder.rawAd?.creativeIdStr,
                    logExtra = builder.rawAd?.logExtra,
                    groupId = builder.commentGroupId
            )
        }

        fun parseFromLikeEggData(builder: Builder<*>, data: ItemLikeEggData) {
            if (PatchProxy.proxy(arrayOf<Any>(builder, data), this, changeQuickRedirect, false, 72491).isSupported) {
                return
            }
            // Like eggs set only material and logging; regex, eggId, webUrl and openUrl keep their
            // initial values.
            materialUrl = data.materialUrl
            fileType = data.fileType
            logParam = CommerceEggLogParam(
                    eggType = "like",
                    creativeId = builder.rawAd?.creativeIdStr,
                    logExtra = builder.rawAd?.logExtra,
                    groupId = builder.groupId
            )
        }

        fun parseFromEasterEggInfo(data: AdLinkInfo) {
            if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 72493).isSupported) {
                return
            }
            // Takes the first URL, trimmed; a missing source, list or entry gives null, and [" "]
            // trims to an empty string.
            val url = data.sourceUrl?.urlList?.getOrNull(0)?.trim()
            // url 校验 并且 彩蛋类型正确
            if (!EggSourceChecker.isEggSourceType(data) || TextUtils.isEmpty(url)) {
                return
            }

            // Link eggs have no ad here, so "-1" and empty values are logged, with the link's id
            // as eggId.
            logParam = CommerceEggLogParam(
                    eggType = "search",
                    creativeId = "-1",
                    logExtra = "",
                    groupId = "",
                    eggId = data.id
            )
            materialUrl = url
            fileType = data.sourceType
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
