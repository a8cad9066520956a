package com.ss.android.ugc.aweme.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.newmedia.NewMediaApplication;

/** Values that the server's settings leave in the app's preferences ("aweme-app"). */
public class SharePrefCache {
    private static final SharePrefCache INSTANCE = new SharePrefCache();

    public static SharePrefCache inst() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return NewMediaApplication.getInst().getSharedPreferences("aweme-app", Context.MODE_PRIVATE);
    }

    /** The search page's tabs: a JSON list of tab names ("" when the server sent none). */
    public Item<String> getSearchTabIndex() {
        return new Item<>("search_tab_list", "");
    }

    /** Whether the wallet's withdraw page is reloaded after Zhima verification (1) or verification is asked for. */
    public Item<Integer> getRefreshZhima() {
        return new Item<>("refresh_zhima", 0);
    }

    /** One kept value; d() and get() read it. */
    public static class Item<T> {
        private final String key;
        private final T defaultValue;

        Item(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        @SuppressWarnings("unchecked")
        public T d() {
            Object value = prefs().getAll().get(key);
            return value == null ? defaultValue : (T) value;
        }

        public T get() {
            return d();
        }
    }
}
