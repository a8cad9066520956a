/*
 * Opens the test settings page by route through MainActivity and drives its rows by their place in
 * the fragment's list. It checks the lane switch, and a switch that enables another one and saves
 * its flag.
 */
package com.ss.android.ugc.aweme.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.ugc.aweme.main.MainActivity;
import com.ss.android.ugc.aweme.setting.ui.TestSettingActivity;
import com.ss.android.ugc.aweme.setting.ui.TestSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestSettingPageTest {
    @Test
    public void routeOpensTheSettingsWhoseSwitchesAreKept() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.parse("aweme://test_setting"))).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Resolves the started intent to check that the route targets TestSettingActivity.
        assertEquals(TestSettingActivity.class.getName(), main.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        TestSettingActivity page = Robolectric.buildActivity(TestSettingActivity.class, next).setup().get();
        TestSettingFragment fragment = (TestSettingFragment) page.getSupportFragmentManager().getFragments().get(0);
        // Rows are found by child index, so adding or reordering rows shifts the indexes 7 to 10
        // used below.
        android.view.ViewGroup list = (android.view.ViewGroup) ((android.view.ViewGroup) fragment.getView()).getChildAt(0);

        // The PPE lane typed in is the one that the PPE switch turns on; turning it off clears it
        android.widget.EditText ppeLane = (android.widget.EditText) list.getChildAt(7);
        ppeLane.setText("ppe_shop");
        // The first click turns the switch on and takes the typed lane; the second click turns it
        // off.
        list.getChildAt(8).performClick();
        assertEquals("ppe_shop", LaneSettings.ppeLane);
        list.getChildAt(8).performClick();
        assertEquals("", LaneSettings.ppeLane);

        // Stark on: its dependent switches are enabled, and the flag is kept
        com.bytedance.ies.dmt.ui.widget.setting.SettingItemSwitch fv =
                (com.bytedance.ies.dmt.ui.widget.setting.SettingItemSwitch) list.getChildAt(10);
        // The dependent switch at index 10 stays disabled until index 9 is clicked.
        assertFalse(fv.isEnabled());
        list.getChildAt(9).performClick();
        assertTrue(fv.isEnabled());
        // The flag is saved as debug.stark.enable in the test_setting preferences.
        assertTrue(page.getSharedPreferences("test_setting", Context.MODE_PRIVATE).getBoolean("debug.stark.enable", false));
    }
}
