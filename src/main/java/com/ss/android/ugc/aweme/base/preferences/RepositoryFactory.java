/*
 * Builds a PreferenceRepository over the application's private "aweme_app" preferences file; each
 * call wraps that file in a new repository object, and getPreferenceRepository simply calls
 * getRepository.
 */
package com.ss.android.ugc.aweme.base.preferences;

import android.content.Context;

import com.ss.android.newmedia.NewMediaApplication;

/** The app's preferences ("aweme_app"). */
public final class RepositoryFactory {
    private RepositoryFactory() {
    }

    public static PreferenceRepository getRepository() {
        return new PreferenceRepository(
                NewMediaApplication.getInst().getSharedPreferences("aweme_app", Context.MODE_PRIVATE));
    }

    public static PreferenceRepository getPreferenceRepository() {
        return getRepository();
    }
}
