package com.ss.android.ugc.aweme.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.ss.android.newmedia.NewMediaApplication;
import com.ss.android.ugc.aweme.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void appStartsAndTheLauncherShows() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NewMediaApplication);
        assertEquals(RuntimeEnvironment.getApplication(), NewMediaApplication.getInst());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Aweme", ((TextView) activity.findViewById(R.id.main_title)).getText().toString());
    }

    @Test
    public void aRouteThatNoScreenTakesOpensNothing() {
        Intent intent = new Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://nowhere"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // getNextStartedActivity returns null only if the launcher started no Intent at all while
        // handling the unknown route.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
