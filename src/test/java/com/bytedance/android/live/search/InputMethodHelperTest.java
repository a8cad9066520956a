/*
 * Exercises InputMethodHelper's show and hide calls on an EditText placed in a real Activity.
 * Results are read from Robolectric's shadow of the application's InputMethodManager. The last
 * call checks only that hiding with a null view returns without throwing.
 */
package com.bytedance.android.live.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.bytedance.android.live.search.impl.search.util.InputMethodHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live search keyboard helper shows and hides the soft keyboard through the app's service. */
@RunWith(RobolectricTestRunner.class)
public class InputMethodHelperTest {
    @Test
    public void showsAndHidesTheKeyboard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText input = new EditText(activity);
        // The field is attached to the activity as its content view before any keyboard call is
        // made.
        activity.setContentView(input);
        // Visibility is asserted on the shadow of this manager, taken from the application
        // Context.
        InputMethodManager manager = (InputMethodManager) RuntimeEnvironment.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodHelper.INSTANCE.showKeyboard(input);
        assertTrue(shadowOf(manager).isSoftInputVisible());
        InputMethodHelper.INSTANCE.hideKeyboard(input);
        assertFalse(shadowOf(manager).isSoftInputVisible());
        // No assertion follows: this step fails only if hideKeyboard throws on a null view.
        InputMethodHelper.INSTANCE.hideKeyboard(null);
    }
}
