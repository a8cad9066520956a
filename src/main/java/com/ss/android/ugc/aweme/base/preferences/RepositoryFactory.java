package com.ss.android.ugc.aweme.base.preferences;

import android.content.Context;

import com.ss.android.newmedia.NewMediaApplication;

/** The app's preferences ("aweme_app"). */
public final class RepositoryFactory {
    private static PreferenceRepository repository;

    private RepositoryFactory() {
    }

    public static synchronized PreferenceRepository getRepository() {
        if (repository == null) {
            repository = new PreferenceRepository(
                    NewMediaApplication.getInst().getSharedPreferences("aweme_app", Context.MODE_PRIVATE));
        }
        return repository;
    }

    public static PreferenceRepository getPreferenceRepository() {
        return getRepository();
    }
}
