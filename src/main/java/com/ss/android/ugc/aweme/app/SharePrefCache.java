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

    /** The ad landing pages' JS action-log script URL ("" when the settings gave none). */
    public Item<String> getJsActlogUrl() {
        return new Item<>("js_actlog_url", "");
    }

    /** The search page's tabs: a JSON list of tab names ("" when the server sent none). */
    public Item<String> getSearchTabIndex() {
        return new Item<>("search_tab_list", "");
    }

    /** Whether the wallet's withdraw page is reloaded after Zhima verification (1) or verification is asked for. */
    public Item<Integer> getRefreshZhima() {
        return new Item<>("refresh_zhima", 0);
    }

    /** Whether the promote program dialog may show when a publish starts. */
    public Item<Boolean> getPromoteDialogShouldShow() {
        return new Item<>("promote_dialog_should_show", false);
    }

    /** Days between two promote program dialogs. */
    public Item<Integer> getPromoteDialogPopupPopupInterval() {
        return new Item<>("promote_dialog_popup_interval", 7);
    }

    /** How often the promote program dialog shows at most. */
    public Item<Integer> getPromoteDialogPopupTimesLimit() {
        return new Item<>("promote_dialog_popup_times_limit", 3);
    }

    /** When the contacts were last uploaded (ms). */
    public Item<Long> getContactsUploadedLastTime() {
        return new Item<>("contacts_uploaded_last_time", 0L);
    }

    /** Whether the user agreed to upload the contacts. */
    public Item<Boolean> getConfirmUploadContacts() {
        return new Item<>("confirm_upload_contacts", false);
    }

    /** How often the contacts prompt was shown. */
    public Item<Integer> getUploadContactsNoticeShowCount() {
        return new Item<>("upload_contacts_notice_show_count", 0);
    }

    /** When the contacts prompt was last shown (ms). */
    public Item<Long> getUploadContactsNoticeLastShowTime() {
        return new Item<>("upload_contacts_notice_last_show_time", 0L);
    }

    /** How many times the contacts prompt may ask. */
    public Item<Integer> getUploadContactsPolicyTimes() {
        return new Item<>("upload_contacts_policy_times", 3);
    }

    /** How long (s) the contacts prompt waits before asking again. */
    public Item<Integer> getUploadContactsPolicyInterval() {
        return new Item<>("upload_contacts_policy_interval", 86400);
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

        public T getValue() {
            return d();
        }

        public T getCachedValue() {
            return d();
        }

        public T getCache() {
            return d();
        }

        public void set(T value) {
            SharedPreferences.Editor editor = prefs().edit();
            if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else {
                editor.putString(key, String.valueOf(value));
            }
            editor.apply();
        }
    }
}
