/*
 * Builds a message and a join button in code and pins the window to the bottom of the screen.
 * Joining sets "joined" in PromoteProgramHelper's preferences, opens pageUrl through SmartRouter
 * when it is not empty, then dismisses. A dismissal by any other means writes nothing.
 */
package com.ss.android.ugc.aweme.promote;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.aweme.R;

/**
 * Invites a creator who is publishing to join the promote program, above the bottom bar
 * (bottomMargin px). Joining records it for the user and opens the program's page when one is given.
 */
public class PromoteProgramDialog extends Dialog {
    private final Activity activity;
    /**
     * When null or empty, join only records the flag and dismisses.
     */
    private final String pageUrl;
    private final int bottomMargin;

    public PromoteProgramDialog(Activity activity, String pageUrl, int bottomMargin) {
        super(activity);
        this.activity = activity;
        this.pageUrl = pageUrl;
        this.bottomMargin = bottomMargin;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(getContext());
        message.setText(R.string.promote_program_message);
        root.addView(message);
        Button join = new Button(getContext());
        join.setText(R.string.promote_program_join);
        join.setOnClickListener(v -> join());
        root.addView(join);
        setContentView(root);
        if (getWindow() != null) {
            // With bottom gravity the window's y attribute counts up from the bottom edge.
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().getAttributes().y = bottomMargin;
        }
    }

    private void join() {
        // The flag is stored before navigation, so it is recorded even if opening the route
        // throws; apply() writes to disk asynchronously.
        PromoteProgramHelper.getPreferences().edit().putBoolean("joined", true).apply();
        if (!TextUtils.isEmpty(pageUrl)) {
            SmartRouter.buildRoute(activity, pageUrl).open();
        }
        dismiss();
    }
}
