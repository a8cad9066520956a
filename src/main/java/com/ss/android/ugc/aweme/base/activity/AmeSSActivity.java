package com.ss.android.ugc.aweme.base.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** The app's base page. */
public class AmeSSActivity extends AppCompatActivity {
    /** Gives the view the focus once the page has laid it out (e.g. to open its keyboard). */
    public void requestFocusLater(View view) {
        view.post(new AmeSSActivity$2(this, view));
    }
}
