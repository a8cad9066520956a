/*
 * Wraps a platform AlertDialog: the Builder hands message and button text, given as resource ids,
 * to an AlertDialog.Builder. create() builds the dialog once and wraps it, so every show() shows
 * that same dialog.
 */
package com.bytedance.ies.dmt.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** The design kit's common dialog: a message with a positive and a negative button. */
public class CommonDialog {
    private final AlertDialog dialog;

    /**
     * Package-private: instances come from Builder.create().
     */
    CommonDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /**
         * Each setter returns this, so calls chain; the last value set for a slot is the one used.
         */
        public Builder setMessage(int textId) {
            builder.setMessage(textId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        public CommonDialog create() {
            return new CommonDialog(builder.create());
        }
    }
}
