/*
 * Drives the app's start under Robolectric the way a device would. It resolves the launcher
 * activity and sets it up with the optional route. Then it follows each activity that the current
 * screen starts, for up to five screens, keeping the last one. After giving the screen about a
 * second to load, it prints the decor view tree with ids, text and visibility, and draws the view
 * into a PNG under target.
 */
package com.ss.android.ugc.aweme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric: the launcher from the manifest, given -Droute=URL as its
 * intent's data, then each screen that it opens. Prints the view tree and saves
 * target/screenshot.png. Run by the README's start command; surefire's default patterns skip it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    /** The local backend serves before the Application starts, so that its init's first asks find it. */
    @BeforeClass
    public static void startBackend() {
        localbackend.LocalBackend.start();
    }

    @Test
    public void start() throws Exception {
        // The launcher is found by querying the manifest for MAIN/LAUNCHER in this package.
        // found.get(0) throws if there is none.
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(pkg, found.get(0).activityInfo.name);
        // An empty or absent route leaves the launch intent without data.
        String route = System.getProperty("route", "");
        if (!route.isEmpty()) {
            launch.setData(Uri.parse(route));
        }
        Intent intent = launch;
        Activity activity = null;
        // Each pass sets up one screen; the intent it starts becomes the next pass's input. The
        // loop stops when no activity is started or after 5 screens, and activity then holds the
        // last one.
        for (int i = 0; i < 5 && intent != null; i++) {
            // An explicit component gives the class directly; otherwise the package manager
            // resolves the implicit intent to an activity name.
            Class<? extends Activity> cls = Class.forName(intent.getComponent() != null
                    ? intent.getComponent().getClassName()
                    : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name)
                    .asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume, so its views exist
            // before the next intent is read.
            activity = Robolectric.buildActivity(cls, intent).setup().get();
            System.out.println("screen: " + cls.getName() + (intent.getData() != null ? " " + intent.getData() : ""));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Let the screen's first loads from the local backend arrive.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // The bitmap takes the decor view's laid-out size. Under the config's xhdpi qualifier, 360
        // x 640 dp is 720 x 1280 px for the screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    /**
     * Recursive: each child level adds two spaces of indent. Non-visible views are marked hidden
     * whether they are INVISIBLE or GONE.
     */
    private static void print(View view, String indent) {
        String id = view.getId() == View.NO_ID ? "" : " #" + idName(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Ids not backed by a resource make getResourceEntryName throw, so those are printed as hex
     * instead.
     */
    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(view.getId());
        }
    }
}
