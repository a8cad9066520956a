package com.bytedance.ies.web.jsbridge

/**
 * The web page's JS bridge callback, as a web container registers it with its bridges' context.
 */
interface JsBridgeCallback
