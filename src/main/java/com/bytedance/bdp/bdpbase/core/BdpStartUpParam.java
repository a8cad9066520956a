/*
 * A string-keyed map of launch options passed to IBdpApp.open, with chained setters and typed
 * getters for five fixed keys. Setters return this so calls can be chained, and getters return
 * null when their key is absent. The tech type is the exception: it falls back to an empty string.
 */
package com.bytedance.bdp.bdpbase.core;

import android.os.Bundle;

import java.util.HashMap;

public class BdpStartUpParam extends HashMap<String, Object> {
    public static final String KEY_EXTRAS = "key_extras";
    public static final String KEY_NET_META = "key_net_meta";
    public static final String KEY_LOCAL_META = "key_local_meta";
    public static final String KEY_APP_CONTAINER = "key_app_container";
    public static final String KEY_ASSIGNED_TECH_TYPE = "key_assigned_tech_type";

    /**
     * Casts the stored value to Bundle, so a non-Bundle value put directly under KEY_EXTRAS throws
     * ClassCastException here.
     */
    public Bundle getExtras() {
        if (containsKey(KEY_EXTRAS)) {
            return (Bundle) get(KEY_EXTRAS);
        }
        return null;
    }

    public Object getNetMeta() {
        if (containsKey(KEY_NET_META)) {
            return get(KEY_NET_META);
        }
        return null;
    }

    public Object getLocalMeta() {
        if (containsKey(KEY_LOCAL_META)) {
            return get(KEY_LOCAL_META);
        }
        return null;
    }

    public BdpAppContainer getAppContainer() {
        if (containsKey(KEY_APP_CONTAINER)) {
            return (BdpAppContainer) get(KEY_APP_CONTAINER);
        }
        return null;
    }

    /**
     * Returns toString of the stored value, so a non-String value put directly under this key
     * still yields text; a missing key or a null value gives an empty string rather than null.
     */
    public String getAssignedTechType() {
        if (containsKey(KEY_ASSIGNED_TECH_TYPE)) {
            Object techTypeObject = get(KEY_ASSIGNED_TECH_TYPE);
            if (techTypeObject != null) {
                return techTypeObject.toString();
            }
        }
        return "";
    }

    public BdpStartUpParam setExtras(Bundle bundle) {
        put(KEY_EXTRAS, bundle);
        return this;
    }

    public BdpStartUpParam setNetMeta(Object meta) {
        put(KEY_NET_META, meta);
        return this;
    }

    public BdpStartUpParam setLocalMeta(Object meta) {
        put(KEY_LOCAL_META, meta);
        return this;
    }

    public BdpStartUpParam setAppContainer(BdpAppContainer container) {
        put(KEY_APP_CONTAINER, container);
        return this;
    }

    public BdpStartUpParam setAssignedTechType(String techType) {
        put(KEY_ASSIGNED_TECH_TYPE, techType);
        return this;
    }
}
