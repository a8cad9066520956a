/*
 * Provides a mini-app dialog built in code as a vertical column: an icon that starts hidden, a
 * title, a message, then the negative button above the positive one. The setters return the dialog
 * so calls can be chained, and the listener setters only replace click listeners without
 * dismissing anything. Builder collects the texts and an icon URL, then builder(context) creates
 * the dialog, puts the left text on the negative button and the right text on the positive one,
 * and shows the icon only when a URL was set.
 */
package com.tt.appbrandimpl;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The host's dialog for mini apps: a title, a message and two buttons (positive and negative),
 * whose listeners decide when it closes.
 */
public class MicroAppDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final Button positiveButton;
    private final Button negativeButton;
    private final com.ss.android.ugc.aweme.base.ui.RemoteImageView iconView;

    public MicroAppDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        iconView = new com.ss.android.ugc.aweme.base.ui.RemoteImageView(context);
        // Hidden (GONE) rather than invisible, so a dialog without an icon keeps no space for it.
        iconView.setVisibility(View.GONE);
        // 48 dp turned into pixels by the screen density and truncated: at density 2.625 this
        // gives 126 px on each side.
        root.addView(iconView, new LinearLayout.LayoutParams(
                (int) (48 * context.getResources().getDisplayMetrics().density),
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        titleView = new TextView(context);
        messageView = new TextView(context);
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        root.addView(titleView);
        root.addView(messageView);
        // Added in this order, the negative button sits above the positive one.
        root.addView(negativeButton);
        root.addView(positiveButton);
        setContentView(root);
    }

    /**
     * A null title or message gives an empty TextView.
     */
    public MicroAppDialog setTexts(CharSequence title, CharSequence message) {
        titleView.setText(title);
        messageView.setText(message);
        return this;
    }

    public MicroAppDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveButton.setText(text);
        // This replaces any earlier listener. Nothing here dismisses the dialog, so the listener
        // must close it when it should.
        positiveButton.setOnClickListener(listener);
        return this;
    }

    public MicroAppDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        return this;
    }

    /** The left button is the negative one. */
    public void setLeftButtonListener(View.OnClickListener listener) {
        // Only the listener changes; the text set earlier stays.
        negativeButton.setOnClickListener(listener);
    }

    /** The right button is the positive one. */
    public void setRightButtonListener(View.OnClickListener listener) {
        positiveButton.setOnClickListener(listener);
    }

    /**
     * Callers get the button itself, so they can change it beyond what the setters cover.
     */
    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }

    /** How a text of the dialog is shown. */
    public enum TextStyle {
        DEFAULT_STYLE
    }

    /** Builds the dialog from its title, description, button texts (left and right) and icon URL. */
    public static class Builder {
        /**
         * Each field stays null until its setter runs, and a null text leaves its view empty.
         */
        private CharSequence title;
        private CharSequence desc;
        private CharSequence leftDesc;
        private CharSequence rightDesc;
        private String imgIcon;

        public Builder setTitle(CharSequence title, TextStyle style) {
            this.title = title;
            return this;
        }

        public Builder setDesc(CharSequence desc, TextStyle style) {
            this.desc = desc;
            return this;
        }

        public Builder setLeftDesc(CharSequence leftDesc, TextStyle style) {
            this.leftDesc = leftDesc;
            return this;
        }

        public Builder setRightDesc(CharSequence rightDesc, TextStyle style) {
            this.rightDesc = rightDesc;
            return this;
        }

        public Builder setImgIcon(String imgIcon) {
            this.imgIcon = imgIcon;
            return this;
        }

        public MicroAppDialog builder(Context context) {
            MicroAppDialog dialog = new MicroAppDialog(context).setTexts(title, desc);
            // Left maps to negative and right to positive, the same pairing the listener setters
            // use.
            dialog.negativeButton.setText(leftDesc);
            dialog.positiveButton.setText(rightDesc);
            // Any non-null URL, even an empty one, makes the icon visible and hands the URL to the
            // app's image loader.
            if (imgIcon != null) {
                dialog.iconView.setVisibility(View.VISIBLE);
                com.ss.android.ugc.aweme.base.ImageLoader.bindImageUrl(dialog.iconView, imgIcon);
            }
            return dialog;
        }
    }
}
