/*
 * Collects parameters for a named event as JSON and sends them to the BdpEventService from
 * BdpManager, also passing them to an optional static feedback hook. Callers create a Builder, add
 * pairs with kv or addKVJsonObject, and then call flush.
 */
package com.bytedance.bdp.bdpplatform.event;

import android.text.TextUtils;

import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.event.BdpEventService;
import com.tt.miniapphost.AppBrandLogger;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BdpPlatformEvent {

	public static Builder builder(String event) {
		return new Builder(event);
	}

	public interface IFeedback {
		void onLogEvent(String event, JSONObject params);
	}

	/**
	 * Only one hook is kept; registering replaces any earlier one.
	 */
	public static IFeedback sIFeedback;

	public static void registerIFeedback(IFeedback iFeedback) {
		sIFeedback = iFeedback;
	}

	public static void unregisterIFeedback() {
		sIFeedback = null;
	}

	public static class Builder {
		private String eventName;

		public Builder(String event) {
			this.eventName = event;
		}

		private JSONObject paramsJsonObject = new JSONObject();

		/**
		 * Pairs with a null key or value are dropped silently, and a repeated key overwrites the
		 * earlier value. A JSONException from put is logged and the builder is still returned.
		 */
		public Builder kv(String key, Object value) {
			if (key == null || value == null) {
				return this;
			}
			try {
				paramsJsonObject.put(key, value);
			} catch (JSONException e) {
				AppBrandLogger.stacktrace(5, "BdpPlatformEvent", e.getStackTrace());
			}
			return this;
		}

		/**
		 * Copies only top-level keys, overwriting existing ones. If a put throws, the keys after
		 * it are not copied.
		 */
		public Builder addKVJsonObject(JSONObject kvParam) {
			if (kvParam == null) {
				return this;
			}
			try {
				Iterator<String> it = kvParam.keys();
				while (it.hasNext()) {
					String key = it.next();
					paramsJsonObject.put(key, kvParam.get(key));
				}
			} catch (JSONException e) {
				AppBrandLogger.stacktrace(5, "BdpPlatformEvent", e.getStackTrace());
			}
			return this;
		}

		private BdpEventService getEventService() {
			return BdpManager.getInst().getService(BdpEventService.class);
		}

		/**
		 * An empty name skips the event service, but the hook is still called with that name. The
		 * params are not cleared, so a second flush resends them.
		 */
		public void flush() {
			if (!TextUtils.isEmpty(eventName)) {
				getEventService().sendEventV3(eventName, paramsJsonObject);
			}
			if (sIFeedback != null) {
				sIFeedback.onLogEvent(eventName, paramsJsonObject);
			}
		}
	}
}
