/*
 * Reuses AppStart's launch and adds a check that the app's first init got its patch config answer
 * from the local backend. With NAME_ASCENDING, initsPatchConfigAskIsAnswered runs before the
 * inherited start, since 'i' sorts before 's'.
 */
package com.ss.android.ugc.aweme;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.SharedPreferences;

import com.ss.android.ugc.aweme.app.AppFrankieConfig;
import com.ss.android.ugc.aweme.search.SearchTestSupport;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start command: the app's first init finds the local backend, then the launcher opens. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppStart {
    @Test
    public void initsPatchConfigAskIsAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences sp = app.getSharedPreferences("ies_patch", 0);
        // Waits for the init's answer to be stored under patch_version_key, then expects it to
        // equal the version code that AppFrankieConfig reports.
        SearchTestSupport.await(() -> sp.getString("patch_version_key", null) != null);
        assertEquals(new AppFrankieConfig(app).getUpdateVersionCode(), sp.getString("patch_version_key", null));
    }
}
