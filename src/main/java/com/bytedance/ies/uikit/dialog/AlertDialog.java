package com.bytedance.ies.uikit.dialog;

/** The UI kit's alert dialogs; they follow the night mode that the app sets. */
public class AlertDialog {
    private static NightMode nightMode;

    /** Tells the dialogs whether night mode is on. */
    public interface NightMode {
        boolean isToggled();
    }

    public static void setNightMode(NightMode mode) {
        nightMode = mode;
    }

    /** Whether the dialogs show in night mode: only when a night mode is set and on. */
    public static boolean isNightMode() {
        return nightMode != null && nightMode.isToggled();
    }
}
