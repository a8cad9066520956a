/*
 * When the user comes back from a search video list, this listener sends the aweme's city, tab and
 * collection ids to the page in the referenced web view as a backFromSearchVideoList event. It
 * then removes itself from SearchVideoListRegistry.registry. The web view is held weakly, so once
 * it has been collected the event is dropped.
 */
package com.ss.android.ugc.aweme.searchback

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.sdk.webview.WebViewComponentHolder
import com.ss.android.ugc.aweme.crossplatform.platform.CrossPlatformBridge
import com.ss.android.ugc.aweme.discover.ui.search.SearchVideoBackListener
import com.ss.android.ugc.aweme.discover.ui.search.SearchVideoListRegistry
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.hybrid.monitor.HybridMonitorSession
import java.lang.ref.WeakReference
import org.json.JSONObject

class SearchBackJsNotifier : SearchVideoBackListener {
	companion object {
		@JvmField
		var patchRedirect: ChangeQuickRedirect? = null
	}

	@JvmField
	var webViewRef: WeakReference<WebViewComponentHolder>? = null

	override fun notifyBackFromSearch(aweme: Aweme, state: String, enterFrom: String) {
		if (PatchProxy.proxy(arrayOf(aweme, state, enterFrom), this, patchRedirect, false, 114547).isSupported) {
			return
		}

		// If this inner PatchProxy call is supported, no event is sent, but the listener is still
		// removed below.
		if (!PatchProxy.proxy(arrayOf(aweme), this, patchRedirect, false, 114546).isSupported) {
			val cityId = aweme.getCityId()
			val tabId = aweme.getTabId()
			val collectionId = aweme.getCollectionId()
			// All three ids must be non-null; if any one is missing, nothing is sent.
			if (cityId != null && tabId != null && collectionId != null) {
				webViewRef?.get()?.let { webView ->
					webView.getComponent(CrossPlatformBridge::class.java)?.let { platformBridge ->
						val params = JSONObject()
						val cityInfo = JSONObject()
						cityInfo.put("city_id", cityId)
						cityInfo.put("tab_id", tabId)
						cityInfo.put("collection_id", collectionId)
						params.put("city_info", cityInfo)
						// The session id passed is null when the web view has no
						// HybridMonitorSession component.
						platformBridge.onEvent("backFromSearchVideoList", params, webView.getComponent(HybridMonitorSession::class.java)?.getSessionId())
					}
				}
			}
		}
		SearchVideoListRegistry.registry.removeListener(this)
	}
}
