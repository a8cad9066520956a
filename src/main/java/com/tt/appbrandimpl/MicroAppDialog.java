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

    public MicroAppDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        messageView = new TextView(context);
        positiveButton = new Button(context);
        negativeButton = new Button(context);
        root.addView(titleView);
        root.addView(messageView);
        root.addView(negativeButton);
        root.addView(positiveButton);
        setContentView(root);
    }

    public MicroAppDialog setTexts(CharSequence title, CharSequence message) {
        titleView.setText(title);
        messageView.setText(message);
        return this;
    }

    public MicroAppDialog setPositiveButton(CharSequence text, View.OnClickListener listener) {
        positiveButton.setText(text);
        positiveButton.setOnClickListener(listener);
        return this;
    }

    public MicroAppDialog setNegativeButton(CharSequence text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        return this;
    }

    public Button getPositiveButton() {
        return positiveButton;
    }

    public Button getNegativeButton() {
        return negativeButton;
    }
}
