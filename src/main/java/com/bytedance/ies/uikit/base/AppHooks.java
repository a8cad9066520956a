package com.bytedance.ies.uikit.base;

/** The UI kit's app hooks: the app's activity hook and background hook, set by the app's init. */
public final class AppHooks {
    /** What the kit's base activities tell the app of their life. */
    public interface ActivityHook {
    }

    /** What the kit tells the app when it goes to or comes from the background. */
    public interface AppBackgroundHook {
    }

    private static ActivityHook activityHook;
    private static AppBackgroundHook appBackgroundHook;

    private AppHooks() {
    }

    public static void setActivityHook(ActivityHook hook) {
        activityHook = hook;
    }

    public static void setAppBackgroundHook(AppBackgroundHook hook) {
        appBackgroundHook = hook;
    }
}
