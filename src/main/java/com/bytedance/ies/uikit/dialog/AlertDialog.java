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

    /** Builds and shows one of the kit's alert dialogs (dark in night mode). */
    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(android.content.Context context) {
            builder = new android.app.AlertDialog.Builder(context, isNightMode()
                    ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                    : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, android.content.DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(CharSequence text, android.content.DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public android.app.AlertDialog show() {
            return builder.show();
        }
    }
}
