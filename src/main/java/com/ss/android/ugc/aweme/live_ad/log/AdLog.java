/*
 * Builds ad analytics events and sends them through the host's ad log service, reusing builder
 * objects to cut allocation. A caller takes a LogBuilder from obtain, chains setters that fill
 * plain fields or a lazily created JSON extras object, then finishes with send or log. Both
 * finishing paths add common params (an ad-event flag and the network type) and hand the builder
 * back through recycle, which keeps at most one builder in a static slot guarded by the class
 * lock. Each method with a PatchProxy check returns the patched result whenever that proxy reports
 * it supported.
 */
package com.ss.android.ugc.aweme.live_ad.log;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.live_ad.LiveAdManager;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLog {
    public static ChangeQuickRedirect patchRedirect;
    // One released builder is kept for reuse.
    private static LogBuilder cachedBuilder;

    /**
     * Takes the cached builder under the class lock and clears the slot, so no two callers get the
     * same instance; when the slot is empty a new builder is made. The reset outside the lock
     * wipes anything left from the builder's last use.
     */
    public static LogBuilder obtain() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, patchRedirect, true, 132502);
        if (proxyResult.isSupported) {
            return (LogBuilder) proxyResult.result;
        }
        LogBuilder logBuilder;
        synchronized (AdLog.class) {
            if (cachedBuilder != null) {
                logBuilder = cachedBuilder;
                cachedBuilder = null;
            } else {
                logBuilder = null;
            }
        }
        if (logBuilder == null) {
            return new LogBuilder();
        }
        logBuilder.reset();
        return logBuilder;
    }

    /**
     * Stores the builder only if the slot is free; a builder returned while another is cached is
     * simply dropped. After this call the caller must not touch the builder, because the next
     * obtain may hand it out.
     */
    static void recycle(LogBuilder logBuilder) {
        if (PatchProxy.proxy(new Object[]{logBuilder}, null, patchRedirect, true, 132501).isSupported) {
            return;
        }
        synchronized (AdLog.class) {
            if (cachedBuilder == null) {
                cachedBuilder = logBuilder;
                logBuilder.reset();
            }
        }
    }

    /**
     * Wraps the extra-parameter JSON so that it is created only when the first key is put and
     * discarded on reset.
     */
    public static final class LogExtras {
        public static ChangeQuickRedirect patchRedirect;
        public JSONObject json;

        private LogExtras() {
        }

        final void reset() {
            // Dropping the object rather than clearing it means the next put starts a fresh
            // JSONObject, so an object already passed on by log is not changed by the builder's
            // later use.
            this.json = null;
        }

        final void put(String key, Object value) {
            if (PatchProxy.proxy(new Object[]{key, value}, this, patchRedirect, false, 132485).isSupported) {
                return;
            }
            // A JSONException from put is swallowed, so that key is simply missing from the event.
            try {
                getJson().put(key, value);
            } catch (JSONException unused) {
            }
        }

        final JSONObject getJson() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 132482);
            if (proxyResult.isSupported) {
                return (JSONObject) proxyResult.result;
            }
            if (this.json == null) {
                this.json = new JSONObject();
            }
            return this.json;
        }
    }

    /**
     * Holds one event's fields between obtain and its finishing call; the numeric setters store
     * decimal text so both finishing paths can read them as strings.
     */
    public static final class LogBuilder {
        public static ChangeQuickRedirect patchRedirect;
        private String eventName;
        private final LogExtras extras = new LogExtras();
        private String extValue;
        private String label;
        private String liveEvent;
        private String tag;
        private String value;

        /**
         * Turns the stored ext value back into a long for log; null or unparsable text gives 0,
         * e.g. null gives 0 and "42" gives 42.
         */
        private long getExtValueLong() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 132495);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
            try {
                return this.extValue == null ? 0 : Long.parseLong(this.extValue);
            } catch (NumberFormatException unused) {
                return 0;
            }
        }

        public final LogBuilder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public final LogBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public final LogBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public final LogBuilder setValue(Long value) {
            String text = null;
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 132493);
            if (proxyResult.isSupported) {
                return (LogBuilder) proxyResult.result;
            }
            if (value != null) {
                text = value.toString();
            }
            // A null argument clears the field, so dispatch then omits "value" entirely.
            this.value = text;
            return this;
        }

        public final LogBuilder setExtValue(Long extValue) {
            String text = null;
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{extValue}, this, patchRedirect, false, 132488);
            if (proxyResult.isSupported) {
                return (LogBuilder) proxyResult.result;
            }
            if (extValue != null) {
                text = extValue.toString();
            }
            this.extValue = text;
            return this;
        }

        public final LogBuilder setExtraData(JSONObject extraData) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{extraData}, this, patchRedirect, false, 132496);
            if (proxyResult.isSupported) {
                return (LogBuilder) proxyResult.result;
            }
            // The JSON object is stored as-is under ad_extra_data; dispatch later flattens it with
            // toString.
            this.extras.put("ad_extra_data", extraData);
            return this;
        }

        /**
         * Marks the event either as a live ad event, carrying the caller's live-event text, or as
         * a plain ad event with "1"; exactly one of the two keys is put. Because a key is always
         * put, extras.json is non-null afterwards, which log relies on when it reads that field
         * directly. The network type goes under nt only when the lookup returns non-empty text.
         */
        private void addCommonParams(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 132491).isSupported) {
                return;
            }
            if (!TextUtils.isEmpty(this.liveEvent)) {
                this.extras.put("is_ad_live_event", this.liveEvent);
            } else {
                this.extras.put("is_ad_event", "1");
            }
            String networkAccessType = NetworkUtils.getNetworkAccessType(context);
            if (!StringUtils.isEmpty(networkAccessType)) {
                this.extras.put("nt", networkAccessType);
            }
        }

        public final LogBuilder setRefer(String refer) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{refer}, this, patchRedirect, false, 132497);
            if (proxyResult.isSupported) {
                return (LogBuilder) proxyResult.result;
            }
            // Null or empty refer is skipped, so the key never appears with a blank value.
            if (!TextUtils.isEmpty(refer)) {
                this.extras.put("refer", refer);
            }
            return this;
        }

        public final LogBuilder setLogExtra(String logExtra) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logExtra}, this, patchRedirect, false, 132486);
            if (proxyResult.isSupported) {
                return (LogBuilder) proxyResult.result;
            }
            // Unlike refer, there is no emptiness check: a null goes straight to JSONObject.put,
            // which removes the key.
            this.extras.put("log_extra", logExtra);
            return this;
        }

        public final LogBuilder setLiveEvent(String liveEvent) {
            this.liveEvent = liveEvent;
            return this;
        }

        /**
         * Clears every field and the extras, so a reused builder carries nothing over from its
         * previous event.
         */
        final void reset() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 132498).isSupported) {
                return;
            }
            this.eventName = null;
            this.tag = null;
            this.label = null;
            this.value = null;
            this.extValue = null;
            this.liveEvent = null;
            this.extras.reset();
        }

        /**
         * Flattens the builder into a string map for sendLogWithParams: a fixed category, the
         * non-empty plain fields, then each extra key except has_v3. Common params are added with
         * the host application context, not the argument. Nothing is sent when the event name is
         * empty, yet the builder is recycled on every path, including when an exception escapes
         * while the map is built.
         */
        private void dispatch(Context context) {
            if (PatchProxy.proxy(new Object[]{null}, this, patchRedirect, false, 132489).isSupported) {
                return;
            }
            addCommonParams(LiveAdManager.Instance.get().host.getApplicationContext());
            HashMap hashMap = new HashMap();
            try {
                hashMap.put("category", "umeng");
                if (!TextUtils.isEmpty(this.tag)) {
                    hashMap.put("tag", this.tag);
                }
                if (!TextUtils.isEmpty(this.label)) {
                    hashMap.put("label", this.label);
                }
                if (!TextUtils.isEmpty(this.value)) {
                    hashMap.put("value", this.value);
                }
                if (!TextUtils.isEmpty(this.extValue)) {
                    hashMap.put("ext_value", this.extValue);
                }
                JSONObject json = this.extras.getJson();
                Iterator<String> keys = json.keys();
                while (true) {
                    if (!keys.hasNext()) {
                        break;
                    }
                    String key = keys.next();
                    if (!TextUtils.equals("has_v3", key)) {
                        try {
                            Object extraValue = json.opt(key);
                            // Extras become strings by type: strings as-is, JSON objects via
                            // toString, anything else via Gson, e.g. Integer 5 becomes "5" and
                            // Boolean true becomes "true"; a value that fails to convert is
                            // skipped on its own.
                            if (extraValue instanceof String) {
                                hashMap.put(key, (String) extraValue);
                            } else if (extraValue instanceof JSONObject) {
                                hashMap.put(key, extraValue.toString());
                            } else {
                                hashMap.put(key, new Gson().toJson(extraValue));
                            }
                        } catch (Exception unused) {
                        }
                    }
                }
                if (!TextUtils.isEmpty(this.eventName)) {
                    LiveAdManager.Instance.get().host.getAdLogService().sendLogWithParams(this.eventName, hashMap);
                }
                AdLog.recycle(this);
            } catch (Exception unused2) {
                AdLog.recycle(this);
            }
        }

        public final void send() {
            if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 132490).isSupported) {
                return;
            }
            // Finishes through dispatch, the path that sends by event name.
            dispatch(null);
        }

        /** Sends the event with the context's common params, as log does. */
        public final void send(Context context) {
            log(context);
        }

        /**
         * Finishes through sendLog, which takes tag, label and the raw extras JSON instead of a
         * flat map and does not use the event name. A null context is replaced by the host
         * application context before the common params are added.
         */
        public final void log(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, patchRedirect, false, 132499).isSupported) {
                return;
            }
            if (context == null) {
                context = LiveAdManager.Instance.get().host.getApplicationContext();
            }
            addCommonParams(context);
            // Values that are not plain integers are sent as "0".
            LiveAdManager.Instance.get().host.getAdLogService().sendLog(context, this.tag, this.label, this.extras.json, this.value != null && this.value.matches("[+-]?\\d+") ? this.value : "0", getExtValueLong());
            AdLog.recycle(this);
        }
    }
}
