/*
 * Builds and sends the "feed_enter" event. Callers fill the public fields or use the chained
 * setters, then call send, which turns the fields into params. send always appends enter_from and
 * request_id. It then uses either the given log_pb or one made by appendLogPb from requestId.
 * Every other field is added only when it is neither null nor empty.
 */
package com.ss.android.ugc.aweme.discover.mob

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.event.EventBuilder

class FeedEnterEvent : EventBuilder<FeedEnterEvent>("feed_enter") {
    private var enterFrom: String? = null
    @JvmField
    var enterMethod: String? = null
    @JvmField
    var groupId: String? = null
    private var requestId: String? = null
    @JvmField
    var logPb: String? = null
    @JvmField
    var authorId: String? = null
    private var searchId: String? = null
    @JvmField
    var searchResultId: String? = null
    @JvmField
    var searchKeyword: String? = null
    private var listItemId: String? = null
    @JvmField
    var logExtra: String? = null
    /** The rank of the card that was tapped. */
    @JvmField
    var rank: String? = null
    /** The aladdin card's doc that the video was opened from, and its kind. */
    var docId: String? = null
    var docType: String? = null

    /**
     * Returns this event so the call can chain, as setEnterFrom does.
     */
    fun setDocId(docId: String?) = apply {
        this.docId = docId
    }

    fun setEnterFrom(enterFrom: String?) = apply {
        this.enterFrom = enterFrom
    }

    override fun send() {
        // When the patch proxy reports this call as supported, send returns here and appends none
        // of the params below.
        if (PatchProxy.proxy(emptyArray(), this, sChangeQuickRedirect, false, 87916).isSupported) {
            return
        }
        appendTypedParam("enter_from", enterFrom, EventBuilder.ParamType.DEFAULT)
        appendTypedParam("request_id", requestId, EventBuilder.ParamType.DEFAULT)
        // An empty logPb counts as missing: with logPb = "" this branch calls
        // appendLogPb(requestId) instead of sending an empty log_pb.
        if (logPb.isNullOrEmpty()) {
            appendLogPb(requestId)
        } else {
            appendTypedParam("log_pb", logPb, EventBuilder.ParamType.DEFAULT)
        }
        if (!enterMethod.isNullOrEmpty()) {
            appendTypedParam("enter_method", enterMethod, EventBuilder.ParamType.DEFAULT)
        }
        if (!groupId.isNullOrEmpty()) {
            appendTypedParam("group_id", groupId, EventBuilder.ParamType.DEFAULT)
        }
        if (!authorId.isNullOrEmpty()) {
            appendTypedParam("author_id", authorId, EventBuilder.ParamType.DEFAULT)
        }
        if (!searchResultId.isNullOrEmpty()) {
            appendTypedParam("search_result_id", searchResultId, EventBuilder.ParamType.DEFAULT)
        }
        if (!listItemId.isNullOrEmpty()) {
            appendTypedParam("list_item_id", listItemId, EventBuilder.ParamType.DEFAULT)
        }
        if (!rank.isNullOrEmpty()) {
            appendTypedParam("rank", rank, EventBuilder.ParamType.DEFAULT)
        }
        if (!searchKeyword.isNullOrEmpty()) {
            appendTypedParam("search_keyword", searchKeyword, EventBuilder.ParamType.DEFAULT)
        }
        if (!searchId.isNullOrEmpty()) {
            appendTypedParam("search_id", searchId, EventBuilder.ParamType.DEFAULT)
        }
        // doc_type is sent only alongside a non-empty doc_id. A docType set without a docId is
        // dropped, and once docId is set, docType is appended even when it is null.
        if (!docId.isNullOrEmpty()) {
            appendTypedParam("doc_id", docId, EventBuilder.ParamType.DEFAULT)
            appendTypedParam("doc_type", docType, EventBuilder.ParamType.DEFAULT)
        }
    }

    companion object {
        /**
         * The redirect that send passes to the patch proxy; it stays null unless something assigns
         * it.
         */
        @JvmField
        var sChangeQuickRedirect: ChangeQuickRedirect? = null
        /** The redirect that the callers name; the same patch slot as sChangeQuickRedirect. */
        val changeQuickRedirect: ChangeQuickRedirect? get() = sChangeQuickRedirect
    }
}
