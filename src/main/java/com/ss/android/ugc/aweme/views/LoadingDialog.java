/*
 * Shows a modal spinner dialog with an optional message, fading its content in when shown. The
 * message must be given to the constructor, because onCreate is the only place it is copied into
 * the text view. onCreate looks up the views that show and dismiss use, so those methods depend on
 * the dialog having been created. show, dismiss and onCreate each check PatchProxy first and skip
 * their body when it reports the call as handled.
 */
package com.ss.android.ugc.aweme.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public final class LoadingDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    LinearLayout container;
    DmtTextView messageView;

    ProgressBar progressBar;

    private String message;

    /**
     * Stores the message after the base constructor runs, and before onCreate can read it.
     */
    public LoadingDialog(Context context, String message) {
        this(context);
        this.message = message;
    }

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 201110).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        container = (LinearLayout) findViewById(R.id.airy_loadlayout);
        progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        messageView = (DmtTextView) findViewById(R.id.airy_message);
        // MULTIPLY tints the indeterminate spinner with the loading_spinner color rather than
        // replacing its pixels.
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(getContext(), R.color.loading_spinner),
            android.graphics.PorterDuff.Mode.MULTIPLY);
        setCanceledOnTouchOutside(false);
        // Null or empty messages leave the text view as the layout defines it.
        if (!TextUtils.isEmpty(message)) {
            UIUtils.setText(messageView, message);
        }
    }


    @Override
    public final void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201112).isSupported) {
            return;
        }
        // The dismiss runs only when neither the LoadingDialogRedirect hook (201109) nor this
        // class's static hook (201111) reports the call as handled.
        if (!PatchProxy.proxy(new Object[]{this}, null, LoadingDialogRedirect.changeQuickRedirect, true, 201109).isSupported) {
            if (!PatchProxy.proxy(new Object[]{this}, null, changeQuickRedirect, true, 201111).isSupported) {
                super.dismiss();
            }
        }
        // container is set only in onCreate, so a dialog dismissed before it was ever created
        // returns here.
        if (container == null) {
            return;
        }
        ObjectAnimator.ofFloat(container, "alpha", container.getAlpha(), 0f).setDuration(300)
                .addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
    }

    @Override
    public final void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 201113).isSupported) {
            return;
        }
        // super.show() creates the dialog on its first call, which runs onCreate and sets
        // container before the fade-in below reads it.
        super.show();
        ObjectAnimator.ofFloat(container, "alpha", 0f, 1f).setDuration(300).start();
    }
}
