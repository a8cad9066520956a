package com.ss.android.ugc.commercialize.base_runtime.log;

import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import org.json.JSONException;
import org.json.JSONObject;

/** The extra JSON of an ad event. */
public final class AdLogExtra {
    private AdLogExtra() {
    }

    /** The ad's log extra, and whether the event is one of the ad's own (is_ad_event). */
    public static final class AdJsonBuilder {
        private final JSONObject json = new JSONObject();

        public AdJsonBuilder setAd(AwemeRawAd rawAd) {
            if (rawAd != null) {
                put("log_extra", rawAd.logExtra);
                put("value", rawAd.getCreativeIdStr());
            }
            return this;
        }

        public AdJsonBuilder setFlag(boolean adEvent) {
            put("is_ad_event", adEvent ? "1" : "0");
            return this;
        }

        public JSONObject build() {
            return json;
        }

        private void put(String key, Object value) {
            try {
                json.put(key, value);
            } catch (JSONException ignored) {
            }
        }
    }
}
