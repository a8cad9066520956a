/*
 * Checks that the animation React Native package adds no native modules and that its first view
 * manager is named "AnimatedImage" and creates an AnimationImageView.
 */
package com.ss.android.ugc.aweme.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.ss.android.ugc.aweme.base.ui.AnimationImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationReactPackageTest {
    @Test
    public void thePackageGivesReactNativeTheAnimatedImageView() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        AnimationReactPackage reactPackage = new AnimationReactPackage();
        assertTrue(reactPackage.createNativeModules(context).isEmpty());
        List<ViewManager> managers = reactPackage.createViewManagers(context);
        assertEquals("AnimatedImage", managers.get(0).getName());
        // The themed context wraps the application's React context, as a view manager expects when
        // it creates a view.
        assertTrue(managers.get(0).createView(new ThemedReactContext(context)) instanceof AnimationImageView);
    }
}
