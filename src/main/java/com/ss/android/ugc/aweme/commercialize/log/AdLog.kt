package com.ss.android.ugc.aweme.commercialize.log

import android.content.Context
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

/**
 * The app's ad event log. get(), newEvent() and newBuilder() each start one event; its tag says
 * where the ad showed (e.g. result_ad), its label what happened (show, click, play).
 */
object AdLog {
    @JvmStatic
    fun get() = AdEventSender()

    @JvmStatic
    fun newEvent() = AdEventSender()

    @JvmStatic
    fun newBuilder() = AdEventSender()

    /** One ad event: the ad's creative id and log extra go with it; send() or submit() logs it. */
    class AdEventSender {
        private var tag: String? = null
        private var label: String? = null
        private var refer: String? = null
        private var value: String? = null
        private var logExtra: String? = null
        private val extraParams = linkedMapOf<String, String>()

        fun tag(tag: String?) = apply { this.tag = tag }

        fun label(label: String?) = apply { this.label = label }

        fun refer(refer: String?) = apply { this.refer = refer }

        fun value(value: String?) = apply { this.value = value }

        fun logExtra(logExtra: String?) = apply { this.logExtra = logExtra }

        fun creativeId(creativeId: Long?) = apply { value = creativeId?.toString() }

        fun extraParams(params: Map<*, *>?) = apply {
            params?.forEach { (key, param) -> extraParams[key.toString()] = param.toString() }
        }

        /** The ad's creative id and log extra. */
        fun setRawAd(rawAd: AwemeRawAd?) = apply {
            if (rawAd != null) {
                creativeId(rawAd.creativeId)
                logExtra(rawAd.logExtra)
            }
        }

        fun fromRawAd(rawAd: AwemeRawAd?) = setRawAd(rawAd)

        fun setAweme(aweme: Aweme?) = setRawAd(aweme?.awemeRawAd)

        fun fromAweme(aweme: Aweme?) = setAweme(aweme)

        /** Where the ad showed, as tag() says it. */
        fun setLabel(tag: String?) = tag(tag)

        /** What happened, as label() says it. */
        fun setEventType(label: String?) = label(label)

        fun send(context: Context?) = submit()

        fun submit() {
            val event = linkedMapOf("tag" to (tag ?: ""), "label" to (label ?: ""), "is_ad_event" to "1")
            refer?.let { event["refer"] = it }
            value?.let { event["value"] = it }
            logExtra?.let { event["log_extra"] = it }
            event.putAll(extraParams)
            EventLogger.onEvent(label ?: "ad_event", event)
        }
    }
}
