/*
 * Wraps a platform AlertDialog behind a chained Builder that hands title, message and button text,
 * as resource ids or as text, to an AlertDialog.Builder. create() builds the dialog once, and
 * show() and showDialog() both show that one dialog.
 */
package com.bytedance.ies.dmt.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The design kit's confirm dialog: a message with a negative and a positive button. */
public class DmtDialog {
    private final AlertDialog dialog;

    /**
     * Package-private: instances come from Builder.create().
     */
    DmtDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    /** Shows the dialog and hands it back. */
    public AlertDialog showDialog() {
        // The same dialog is returned after it is shown, so the caller can dismiss it or reach its
        // buttons later.
        dialog.show();
        return dialog;
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * Either overload sets the message; whichever is called last wins.
         */
        public Builder setMessage(int textId) {
            builder.setMessage(textId);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        /**
         * The text overloads and the resource-id overloads fill the same button slot, so the later
         * call replaces the earlier one.
         */
        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** The platform dialog places its message itself; the gravity is not applied. */
        public Builder setMessageGravity(int gravity) {
            return this;
        }

        /**
         * Each call builds a new AlertDialog from the builder's current settings, so calling it
         * twice gives two separate dialogs.
         */
        public DmtDialog create() {
            return new DmtDialog(builder.create());
        }
    }
}
