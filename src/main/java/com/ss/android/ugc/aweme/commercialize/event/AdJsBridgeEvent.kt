package com.ss.android.ugc.aweme.commercialize.event

/**
 * A JS call of an ad's page that its bridge hands to the feed's widgets
 * ("ad_on_receive_js_bridge_event"): the call's name, the page's callback id, and the target that
 * answers it (the page's web view, or its bridge callback).
 */
class AdJsBridgeEvent(val name: String?, val callbackId: String?, val target: Any?)
