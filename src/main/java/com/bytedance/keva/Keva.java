/*
 * Gives named key-value repos backed by SharedPreferences. Each getRepo call wraps the preferences
 * file of that name, using the application's context and private mode by default. Reads pass
 * straight through with their defaults, and each store or erase commits synchronously.
 */
package com.bytedance.keva;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.newmedia.NewMediaApplication;

import java.util.Map;

/** The maker's key-value store: a named repo, kept here in SharedPreferences of the same name. */
public final class Keva {
    private final SharedPreferences prefs;

    private Keva(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static Keva getRepo(String name) {
        return getRepoFromSp(NewMediaApplication.getInst(), name, Context.MODE_PRIVATE);
    }

    public static Keva getRepoSync(String name, int mode) {
        return getRepoFromSp(NewMediaApplication.getInst(), name, mode);
    }

    public static Keva getRepoFromSp(Context context, String name, int mode) {
        // Each call makes a new wrapper, but Android's getSharedPreferences returns the same
        // cached preferences object for a name, so wrappers of one name share data.
        return new Keva(context.getSharedPreferences(name, mode));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void storeString(String key, String value) {
        // commit writes to disk before it returns, so each store blocks the calling thread.
        prefs.edit().putString(key, value).commit();
    }

    public void storeBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    public void storeLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void erase(String key) {
        prefs.edit().remove(key).commit();
    }

    public int count() {
        return prefs.getAll().size();
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }
}
